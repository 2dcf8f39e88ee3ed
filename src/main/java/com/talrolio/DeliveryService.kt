package com.talrolio

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig

/**
 * Foreground service that periodically runs the "whisperDelivery" headless JS
 * task while the app is not in the foreground. Its notification only shows a
 * "watching" status line.
 */
class DeliveryService : HeadlessJsTaskService() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * onStartCommand runs on every start request; this flag keeps pollTask scheduled only once.
     */
    private var polling = false

    companion object {
        /**
         * Written on the service's thread and read from module calls on other threads.
         */
        @Volatile
        private var running = false

        // Null when the last start attempt succeeded; otherwise the reason the
        // foreground service could not start.
        @Volatile
        private var lastError: String? = null

        fun isRunning(): Boolean = running

        fun getLastError(): String? = lastError
    }

    // Re-dispatch the headless task every 30s while the app is not in the foreground.
    private val pollTask = object : Runnable {
        override fun run() {
            try {
                // Exceptions are swallowed so one failed dispatch doesn't end the loop.
                if (!isAppInForeground()) {
                    startTask(buildTaskConfig())
                }
            } catch (_: Exception) { }
            // Reschedules even after a failure. The loop ends once onDestroy clears polling.
            if (polling) handler.postDelayed(this, 30_000L)
        }
    }

    private fun isAppInForeground(): Boolean {
        return try {
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // Lower importance values mean more visible. An unreadable state counts as foreground,
            // so nothing is dispatched.
            info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (_: Exception) {
            true // fail safe: don't poll if we can't tell
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        try {
            // Can throw, for example when a foreground start isn't allowed. lastError then holds
            // "ClassName: message".
            startForeground(8801, buildNotification())
        } catch (e: Exception) {
            // Record why the service could not start and stop.
            lastError = "${e.javaClass.simpleName}: ${e.message ?: ""}"
            running = false
            stopSelf()
            // NOT_STICKY keeps the system from recreating a service that failed to start. Success
            // returns STICKY.
            return START_NOT_STICKY
        }
        lastError = null
        running = true
        // Start the polling loop only once.
        if (!polling) {
            polling = true
            // The first dispatch runs right away, not after 30 seconds.
            handler.post(pollTask)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        polling = false
        running = false
        handler.removeCallbacks(pollTask)
        super.onDestroy()
    }

    // Required by HeadlessJsTaskService.
    override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig? = buildTaskConfig()

    /**
     * The 28s timeout is below the 30s poll interval, so a task normally ends before the next
     * dispatch.
     */
    private fun buildTaskConfig(): HeadlessJsTaskConfig =
        HeadlessJsTaskConfig(
            "whisperDelivery",
            Arguments.createMap(),
            28_000L,
            true, // allowedInForeground
        )

    private fun buildNotification(): Notification {
        val launch = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+.
        val pi = PendingIntent.getActivity(
            this, 0, launch,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return Notification.Builder(this, "whisper.service")
            .setContentTitle("Whisper")
            .setContentText("Watching for new messages")
            .setSmallIcon(R.drawable.ic_stat)
            .setOngoing(true)
            .setContentIntent(pi)
            .build()
    }

    private fun createNotificationChannel() {
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // An existing channel is kept as is, so changes to the settings below reach only new
        // installs.
        if (nm.getNotificationChannel("whisper.service") != null) return
        val ch = NotificationChannel(
            "whisper.service",
            "Background delivery",
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            description = "Shown while Whisper is watching for new messages"
            setShowBadge(false)
            setSound(null, null)
        }
        nm.createNotificationChannel(ch)
    }
}
