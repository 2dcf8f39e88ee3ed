/*
 * Runs a call decline as the headless JS task TASK_NAME, using the peer and call id that
 * CallActionReceiver puts on the intent.
 */
package com.talrolio

import android.content.Intent
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig

class CallActionService : HeadlessJsTaskService() {

    companion object {
        const val TASK_NAME = "whisperCallAction"
    }

    override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig? {
        // With no peer extra, a null config means no task is run.
        val peer = intent?.getStringExtra(CallActionReceiver.EXTRA_PEER) ?: return null
        val callId = intent.getStringExtra(CallActionReceiver.EXTRA_CALL_ID) ?: ""
        val data = Arguments.createMap().apply {
            putString("action", "decline")
            putString("peer", peer)
            putString("callId", callId)
        }
        // 15-second timeout; the final true lets the task run while the app is in the foreground.
        return HeadlessJsTaskConfig(TASK_NAME, data, 15_000L, true)
    }
}
