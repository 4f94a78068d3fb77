// Stand-in for React Native's WritableArray.
package com.facebook.react.bridge;
public class WritableArray extends java.util.ArrayList<Object> implements ReadableArray {
  public void pushString(String value) { add(value); }
  public String getString(int index) { return (String) get(index); }
}
