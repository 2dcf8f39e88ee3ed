// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge;

/**
 * A concrete class here; in React Native, WritableMap is an interface.
 */
public class WritableMap extends ReadableMap {
  public void putString(String key, String value) {
    mValues.put(key, value);
  }

  public void putDouble(String key, double value) {
    mValues.put(key, value);
  }
}
