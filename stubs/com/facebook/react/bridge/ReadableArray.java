// Stand-in for React Native's ReadableArray: a plain list.
package com.facebook.react.bridge;
public class ReadableArray extends java.util.ArrayList<Object> {
  public String getString(int index) { return (String) get(index); }
}
