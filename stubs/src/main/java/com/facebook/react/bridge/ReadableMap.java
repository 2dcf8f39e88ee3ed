// Stand-in for React Native's ReadableMap: string keys to values, in the order they were put.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableMap {
  protected final Map<String, Object> mValues = new LinkedHashMap<>();

  public boolean hasKey(String name) {
    return mValues.containsKey(name);
  }

  /**
   * A missing key gives null here, where React Native throws NoSuchKeyException.
   */
  public String getString(String name) {
    return (String) mValues.get(name);
  }

  public double getDouble(String name) {
    return (Double) mValues.get(name);
  }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
