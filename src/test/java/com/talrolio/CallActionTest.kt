/*
 * Follows the path from a call notification's action buttons through CallActionReceiver into the
 * app. Answer launches MainActivity and queues the action for JavaScript, Decline starts
 * CallActionService for a headless task, and a broadcast that lacks the peer is ignored.
 */
package com.talrolio

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Answer and Decline from a ringing call's notification, through CallActionReceiver. */
@RunWith(RobolectricTestRunner::class)
class CallActionTest {
  private val app = RuntimeEnvironment.getApplication()
  private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
  private val notifier = module<NotifierModule>("Notifier")

  /**
   * The test reads emitted events and headless task runs from the ReactNativeJS log tag.
   */
  private fun jsLog() = ShadowLog.getLogsForTag("ReactNativeJS").map { it.msg }

  /** Rings a call from alice and taps one of its actions. */
  private fun tap(action: String) {
    // Posts notification 7 as a ringing call with a peer and the call id c1; the call must resolve
    // true.
    assertEquals(true, resolved { notifier.notify(7, "Alice", "Calling", true, true, "alice", "c1", it) })
    val actions = notifications.getNotification(7).actions
    // Answer must come before Decline.
    assertEquals(listOf("Answer", "Decline"), actions.map { it.title.toString() })
    actions.first { it.title == action }.actionIntent.send()
    // Idling the main looper runs the broadcast, and anything it posts, before the checks.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun answerOpensTheAppAndHandsTheActionToJavaScriptOnce() {
    tap("Answer")
    assertNull(notifications.getNotification(7))
    val launched = shadowOf(app).nextStartedActivity
    assertEquals(MainActivity::class.java.name, launched.component?.className)
    // Each event is logged as a single string of the form action|peer|callId.
    assertTrue(jsLog().contains("emit [callAction, answer|alice|c1]"))
    // The pending action is handed out once and then cleared, so a second read gives null.
    assertEquals("answer|alice|c1", resolved { notifier.consumePendingCallAction(it) })
    assertNull(resolved { notifier.consumePendingCallAction(it) })
  }

  @Test
  fun declineRunsTheHeadlessTask() {
    tap("Decline")
    assertNull(notifications.getNotification(7))
    assertTrue(jsLog().contains("emit [callAction, decline|alice|c1]"))
    val service = shadowOf(app).nextStartedService
    assertEquals(CallActionService::class.java.name, service.component?.className)

    // Starting the service with the recorded intent runs its headless task with the same three
    // fields.
    Robolectric.buildService(CallActionService::class.java, service).create().startCommand(0, 1)
    assertTrue(jsLog().contains(
      "Running headless task \"whisperCallAction\" with {action=decline, peer=alice, callId=c1}"))
  }

  @Test
  fun aBroadcastWithoutPeerChangesNothing() {
    assertEquals(true, resolved { notifier.notify(7, "Alice", "Calling", true, true, "alice", "c1", it) })
    // Cleared first, so the last check reflects only this broadcast.
    NotifierModule.pendingCallAction = null
    // The intent carries the notification id but no peer extra.
    CallActionReceiver().onReceive(app, Intent(CallActionReceiver.ACTION_ANSWER)
      .putExtra(CallActionReceiver.EXTRA_NOTIF_ID, 7))
    assertNotNull(notifications.getNotification(7))
    assertNull(shadowOf(app).nextStartedActivity)
    assertNull(NotifierModule.pendingCallAction)
  }
}
