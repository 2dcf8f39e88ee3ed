/*
 * Exposes two promise-based calls to JavaScript: one reports whether the app is exempt from
 * battery optimization, and the other opens the system dialog that asks the user to grant that
 * exemption. Neither call rejects; a failure resolves with a fixed boolean instead.
 */
package com.talrolio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class BatteryOptModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "BatteryOpt"

    @ReactMethod
    fun isIgnoringOptimizations(promise: Promise) {
        try {
            val pm = reactContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // A missing PowerManager yields true, the same answer an exception gives, so "cannot
            // tell" reads as already exempt and the caller will not prompt.
            val ignoring = pm?.isIgnoringBatteryOptimizations(reactContext.packageName) ?: true
            promise.resolve(ignoring)
        } catch (e: Exception) {
            promise.resolve(true)
        }
    }

    @ReactMethod
    fun requestExemption(promise: Promise) {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${reactContext.packageName}")
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            reactContext.startActivity(intent)
            // True only means the dialog was launched, not that the user granted the exemption.
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }
}
