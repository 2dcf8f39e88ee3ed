/*
 * Turns the screen off while something is near the proximity sensor during calls, by holding a
 * PROXIMITY_SCREEN_OFF_WAKE_LOCK between enable and disable. The lock is created on demand and
 * kept in one field. disable drops it, so the next enable builds a fresh one.
 */
package com.talrolio

import android.content.Context
import android.os.PowerManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Screen-off while near the proximity sensor during calls, through PowerManager's
 * PROXIMITY_SCREEN_OFF_WAKE_LOCK. Reports false where the device does not support it.
 */
class ProximityModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  private var lock: PowerManager.WakeLock? = null

  override fun getName(): String = "CallProximity"

  private fun power(): PowerManager? =
    reactContext.getSystemService(Context.POWER_SERVICE) as? PowerManager

  @ReactMethod
  fun isSupported(promise: Promise) {
    promise.resolve(
      power()?.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) == true)
  }

  @ReactMethod
  fun enable(promise: Promise) {
    val pm = power()
    if (pm == null || !pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
      promise.resolve(false); return
    }
    try {
      // Calling enable twice is harmless, because a lock that is already held just reports
      // success.
      if (lock?.isHeld == true) {
        promise.resolve(true); return
      }
      val wl = lock ?: pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "whisper:call-proximity")
        .also { lock = it }
      // No timeout: held until disable() releases it.
      wl.acquire()
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun disable(promise: Promise) {
    try {
      // RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY keeps the screen off until the object moves away, so
      // the display does not light up against the ear.
      lock?.let { if (it.isHeld) it.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY) }
      lock = null
      promise.resolve(true)
    } catch (e: Exception) {
      // The field is cleared even on failure, so the next enable creates a new lock.
      lock = null
      promise.resolve(false)
    }
  }
}
