/*
 * Lets JavaScript start and stop DeliveryService and ask whether it is running.
 */
package com.talrolio

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class DeliveryModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "Delivery"

    @ReactMethod
    fun start(promise: Promise) {
        try {
            val intent = Intent(reactApplicationContext, DeliveryService::class.java)
            // Not throwing only means the request was sent. The service can still fail inside
            // startForeground, which it records for getDeliveryStartError, so true here is not
            // proof that it runs.
            reactApplicationContext.startForegroundService(intent)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun stop(promise: Promise) {
        try {
            val intent = Intent(reactApplicationContext, DeliveryService::class.java)
            reactApplicationContext.stopService(intent)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun isRunning(promise: Promise) {
        // Set only after startForeground succeeds, and cleared on a failed start or in onDestroy.
        promise.resolve(DeliveryService.isRunning())
    }
}
