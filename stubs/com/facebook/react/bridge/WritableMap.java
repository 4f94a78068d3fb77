// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge;
/**
 * A plain HashMap here, unlike React Native's WritableMap interface.
 */
public class WritableMap extends java.util.HashMap<String, Object> {
  public void putString(String key, String value) { put(key, value); }
  public void putInt(String key, int value) { put(key, value); }
}
