/*
 * Handles the answer and decline buttons of a call notification. It drops broadcasts that carry no
 * peer and cancels the notification when an id was supplied. It then forwards an
 * "action|peer|callId" string through NotifierModule.emitCallAction, and either brings the app's
 * launch activity forward (answer) or starts CallActionService so that the decline runs as a
 * headless JS task. CallActionService reads the same extra keys declared in the companion object.
 */
package com.talrolio

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CallActionReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_ANSWER = "com.talrolio.CALL_ANSWER"
        const val ACTION_DECLINE = "com.talrolio.CALL_DECLINE"
        const val EXTRA_PEER = "peer"
        const val EXTRA_CALL_ID = "callId"
        const val EXTRA_NOTIF_ID = "notificationId"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val peer = intent.getStringExtra(EXTRA_PEER) ?: return
        // A missing call id becomes empty, so the emitted string still has three fields, e.g.
        // "decline|<peer>|".
        val callId = intent.getStringExtra(EXTRA_CALL_ID) ?: ""
        // -1 marks an absent id, which skips the cancel below.
        val notifId = intent.getIntExtra(EXTRA_NOTIF_ID, -1)

        // Dismiss the notification on either action
        if (notifId >= 0) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            nm?.cancel(notifId)
        }

        when (intent.action) {
            ACTION_ANSWER -> {
                // Emit the event and bring the app forward
                NotifierModule.emitCallAction("answer|$peer|$callId")
                // May be null if the package has no launcher activity; the answer event has then
                // already been emitted, but nothing is brought forward.
                val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (launch != null) {
                    launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(launch)
                }
            }
            ACTION_DECLINE -> {
                // Emit the event, then run the decline through the headless JS task.
                NotifierModule.emitCallAction("decline|$peer|$callId")
                try {
                    val svc = Intent(context, CallActionService::class.java)
                        .putExtra(EXTRA_PEER, peer)
                        .putExtra(EXTRA_CALL_ID, callId)
                    // Any failure to start the service is swallowed, because the decline event has
                    // already gone out through emitCallAction.
                    context.startService(svc)
                } catch (_: Exception) {
                    // best-effort
                }
            }
        }
    }
}
