// Stand-in for React Native's HeadlessJsTaskConfig: which JavaScript task to run, and with what.
// The timeout and the foreground rule only matter to a JavaScript runtime, which the stand-in has not.
package com.facebook.react.jstasks;

import com.facebook.react.bridge.WritableMap;

public class HeadlessJsTaskConfig {
  private final String mTaskKey;
  private final WritableMap mData;

  public HeadlessJsTaskConfig(
      String taskKey, WritableMap data, long timeout, boolean allowedInForeground) {
    mTaskKey = taskKey;
    mData = data;
  }

  @Override
  public String toString() {
    return "\"" + mTaskKey + "\" with " + mData;
  }
}
