// Stand-in for React Native's ReadableArray: a list of values, numbers held as doubles.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableArray {
  protected final List<Object> mValues = new ArrayList<>();

  public int size() {
    return mValues.size();
  }

  public int getInt(int index) {
    return ((Double) mValues.get(index)).intValue();
  }

  public ReadableMap getMap(int index) {
    return (ReadableMap) mValues.get(index);
  }

  @Override
  public String toString() {
    return mValues.toString();
  }
}
