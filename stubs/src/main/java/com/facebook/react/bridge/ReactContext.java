// Stand-in for React Native's ReactContext: holds the native modules by name and the resumed
// Activity. Events sent to JavaScript are written to the log under the tag ReactNativeJS.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactContext extends ContextWrapper {
  private final Map<String, NativeModule> mModules = new ConcurrentHashMap<>();
  private volatile Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void addNativeModule(NativeModule module) {
    // A module with the same name replaces the earlier one, while React Native's registry refuses
    // such an override unless it is allowed.
    mModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return mModules.get(name);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public void onHostPause(Activity activity) {
    if (mCurrentActivity == activity) mCurrentActivity = null;
  }

  /**
   * Fixed at true, while React Native reports whether its JavaScript instance is still alive.
   */
  public boolean hasActiveReactInstance() {
    return true;
  }

  /** Each call on the returned module is a JavaScript call: it is written to the log. */
  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(
        jsInterface.getClassLoader(), new Class<?>[] {jsInterface}, (proxy, method, args) -> {
          Log.i("ReactNativeJS", method.getName() + " " + Arrays.toString(args));
          return null;
        }));
  }
}
