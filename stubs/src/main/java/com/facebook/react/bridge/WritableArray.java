// Stand-in for React Native's WritableArray.
package com.facebook.react.bridge;

public class WritableArray extends ReadableArray {
  public void pushInt(int value) {
    mValues.add((double) value);
  }

  public void pushMap(ReadableMap map) {
    mValues.add(map);
  }
}
