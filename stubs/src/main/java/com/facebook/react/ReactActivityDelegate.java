// Stand-in for React Native's ReactActivityDelegate: sets the root view of the main component as
// the Activity's content and, while the Activity is resumed, makes it the context's current one.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public void onCreate(Bundle savedInstanceState) {
    mActivity.setContentView(new ReactRootView(mActivity, mMainComponentName));
  }

  public void onResume() {
    reactContext().onHostResume(mActivity);
  }

  public void onPause() {
    reactContext().onHostPause(mActivity);
  }

  private ReactContext reactContext() {
    // A null current context throws NullPointerException here, while React Native's host accepts
    // resume and pause before its context exists.
    return ((ReactApplication) mActivity.getApplication()).getReactHost().getCurrentReactContext();
  }
}
