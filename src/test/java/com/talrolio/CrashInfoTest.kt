/*
 * Tests CrashInfoModule's three reports: the Java crash text kept by the default uncaught handler,
 * recent exit reasons from ActivityManager, and the delivery start error.
 */
package com.talrolio

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import com.facebook.react.bridge.ReadableArray
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder

@RunWith(RobolectricTestRunner::class)
class CrashInfoTest {
  private val crashInfo = module<CrashInfoModule>("CrashInfo")

  @Test
  fun recordsTheLastJavaCrashUntilCleared() {
    // Calls the default handler directly, as the runtime would for an uncaught exception on this
    // thread.
    Thread.getDefaultUncaughtExceptionHandler()!!
      .uncaughtException(Thread.currentThread(), IllegalStateException("disk full"))
    val crash = resolved { crashInfo.getLastJavaCrash(it) } as String
    // The stored stack trace begins with the exception class and its message, so this text appears
    // in it. The crash text also serves as the failure message.
    assertTrue(crash, crash.contains("IllegalStateException: disk full"))

    assertEquals(true, resolved { crashInfo.clearLastJavaCrash(it) })
    assertNull(resolved { crashInfo.getLastJavaCrash(it) })
  }

  @Test
  fun givesRecentExitReasonsWithTheTraceOfACrashOnly() {
    val am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
    // One crash that has a trace, and a later user-requested exit that has none.
    shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
      .setReason(ApplicationExitInfo.REASON_CRASH).setTimestamp(1_000L)
      .setTraceInputStream(ByteArrayInputStream("at Main.run".toByteArray())).build())
    shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
      .setReason(ApplicationExitInfo.REASON_USER_REQUESTED).setTimestamp(2_000L).build())

    val reasons = resolved { crashInfo.getRecentExitReasons(it) } as ReadableArray
    assertEquals(2, reasons.size())
    // Keyed by reason label, so the check does not depend on the order in which reasons come back.
    val byReason = (0 until 2).map { reasons.getMap(it) }.associateBy { it.getString("reason") }
    val crash = byReason.getValue("CRASH (unhandled Java/JS exception)")
    assertEquals("at Main.run", crash.getString("trace"))
    // Timestamps come back as doubles, so 1000 milliseconds reads as 1000.0.
    assertEquals(1_000.0, crash.getDouble("timestamp"), 0.0)
    // Only the crash entry carries a trace key.
    assertFalse(byReason.getValue("USER_REQUESTED (normal close)").hasKey("trace"))
  }

  @Test
  fun hasNoDeliveryStartErrorOnceDeliveryServiceStarted() {
    // create then startCommand runs the service as Android would for a single start request.
    Robolectric.buildService(DeliveryService::class.java).create().startCommand(0, 1)
    assertNull(resolved { crashInfo.getDeliveryStartError(it) })
  }
}
