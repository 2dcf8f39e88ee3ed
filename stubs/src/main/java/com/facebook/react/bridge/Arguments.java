// Stand-in for React Native's Arguments: makes the maps and arrays that cross to JavaScript.
package com.facebook.react.bridge;

public final class Arguments {
  private Arguments() {}

  /**
   * Plain Java objects here, where React Native returns native-backed maps.
   */
  public static WritableMap createMap() {
    return new WritableMap();
  }

  public static WritableArray createArray() {
    return new WritableArray();
  }
}
