/*
 * Lets JavaScript turn screen-capture protection on or off at runtime for whichever Activity is
 * current, overriding the flag MainActivity sets at creation. Both methods report false when no
 * Activity is attached.
 */
package com.talrolio

import android.view.WindowManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Screen-capture protection. Sets or clears FLAG_SECURE on the current Activity window,
 * which keeps its content out of screenshots, screen recordings and the recent-apps preview.
 */
class ScreenGuardModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "ScreenGuard"

  private fun apply(secure: Boolean, promise: Promise) {
    val activity = currentActivity
    if (activity == null) {
      promise.resolve(false)
      return
    }
    // Window flags are changed on the UI thread, so the promise resolves only from inside the
    // posted block, after the change is made or has failed.
    activity.runOnUiThread {
      try {
        if (secure) {
          activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
          )
        } else {
          activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        promise.resolve(true)
      } catch (e: Exception) {
        promise.resolve(false)
      }
    }
  }

  @ReactMethod
  fun setSecure(secure: Boolean, promise: Promise) {
    apply(secure, promise)
  }

  @ReactMethod
  fun isSupported(promise: Promise) {
    // This only reports whether an Activity is attached right now, which is the one condition
    // apply checks before acting.
    promise.resolve(currentActivity != null)
  }
}
