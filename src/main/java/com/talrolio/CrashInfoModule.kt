/*
 * Gives JavaScript read access to crash and exit data. getLastJavaCrash and clearLastJavaCrash
 * pass straight through to AppInitializer, and getDeliveryStartError returns the reason
 * DeliveryService last recorded. getRecentExitReasons turns the system's exit history into an
 * array of maps. Each map carries a millisecond timestamp, a readable reason label and a
 * description, plus a trace for crash and ANR exits.
 */
package com.talrolio

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import app.AppInitializer

/**
 * Surfaces why the app last closed. Two sources:
 *  - the last Java crash recorded by AppInitializer;
 *  - ApplicationExitInfo (Android 11+) for ANR / native / OS-kill causes.
 */
class CrashInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "CrashInfo"

    @ReactMethod
    fun getLastJavaCrash(promise: Promise) {
        promise.resolve(AppInitializer.getLastCrash(reactApplicationContext))
    }

    /** Why the delivery foreground service last failed to start (null if it started). */
    @ReactMethod
    fun getDeliveryStartError(promise: Promise) {
        // Reads the volatile field that DeliveryService sets when startForeground throws and
        // resets to null after a successful start.
        promise.resolve(DeliveryService.getLastError())
    }

    @ReactMethod
    fun clearLastJavaCrash(promise: Promise) {
        AppInitializer.clearLastCrash(reactApplicationContext)
        promise.resolve(true)
    }

    @ReactMethod
    fun getRecentExitReasons(promise: Promise) {
        try {
            // Exit history needs Android 11; older versions get an empty array rather than an
            // error.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                promise.resolve(Arguments.createArray())
                return
            }
            val am = reactApplicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A pid of 0 asks for any process of this package; at most 5 records come back, newest
            // first.
            val infos = am.getHistoricalProcessExitReasons(
                reactApplicationContext.packageName, 0, 5,
            )
            val out = Arguments.createArray()
            for (info in infos) {
                val m = Arguments.createMap()
                // Sent as a double because the bridge map has no long type; millisecond timestamps
                // are far below 2^53, so they stay exact.
                m.putDouble("timestamp", info.timestamp.toDouble())
                m.putString("reason", reasonName(info.reason))
                m.putString("description", info.description ?: "")
                // Attach the trace for crash and ANR exits, capped at 6000 characters.
                if (info.reason == ApplicationExitInfo.REASON_CRASH_NATIVE ||
                    info.reason == ApplicationExitInfo.REASON_ANR ||
                    info.reason == ApplicationExitInfo.REASON_CRASH) {
                    try {
                        // A null stream means the system kept no trace, so no trace key is added;
                        // use closes the stream after reading.
                        info.traceInputStream?.use { ins ->
                            val trace = ins.bufferedReader().readText().take(6000)
                            m.putString("trace", trace)
                        }
                    } catch (e: Exception) {
                        // A failed read still adds a trace entry, so the caller sees why the trace
                        // is missing.
                        m.putString("trace", "trace unavailable: ${e.message}")
                    }
                }
                out.pushMap(m)
            }
            promise.resolve(out)
        } catch (e: Exception) {
            // Only failures outside the per-exit trace read reach here, e.g. the ActivityManager
            // lookup or the history query throwing.
            promise.reject("crashinfo", e)
        }
    }

    /**
     * Any code not listed here renders as UNKNOWN followed by the raw number, so new reason codes
     * still show up.
     */
    private fun reasonName(reason: Int): String = when (reason) {
        ApplicationExitInfo.REASON_ANR -> "ANR (app not responding)"
        ApplicationExitInfo.REASON_CRASH -> "CRASH (unhandled Java/JS exception)"
        ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE (native code crash)"
        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
        ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
        ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY (killed by system)"
        ApplicationExitInfo.REASON_OTHER -> "OTHER"
        ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "PERMISSION_CHANGE"
        ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
        ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED (normal close)"
        ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
        else -> "UNKNOWN($reason)"
    }
}
