/*
 * Drives the device-facing modules against Robolectric's shadows of AudioManager, PowerManager,
 * the window, ActivityManager and app starts. Each test checks the effect a call has on the system
 * service, not only the value it resolves.
 */
package com.talrolio

import android.app.ActivityManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPowerManager

/** CallAudio, CallProximity, ScreenGuard, Delivery and BatteryOpt, with Android's shadows. */
@RunWith(RobolectricTestRunner::class)
class DeviceModulesTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun callAudioRoutesTheCallAndRestoresTheModeAfter() {
    val audio = app.getSystemService(AudioManager::class.java)!!
    // Destructured in list order, so the three builders give the speaker, earpiece and headset.
    val (speaker, earpiece, headset) = listOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
      AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_WIRED_HEADSET)
      .map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() }
    shadowOf(audio).setAvailableCommunicationDevices(listOf(speaker, earpiece, headset))
    // The mode in place before the call, which stop must bring back.
    audio.mode = AudioManager.MODE_RINGTONE
    val callAudio = module<CallAudioModule>("CallAudio")

    // With the speaker off, start picks the wired headset over the earpiece from the available
    // devices.
    assertEquals(true, resolved { callAudio.start(false, it) })
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
    assertSame(headset, audio.communicationDevice)
    assertEquals(true, resolved { callAudio.setSpeakerphone(true, it) })
    assertSame(speaker, audio.communicationDevice)
    assertEquals(true, resolved { callAudio.stop(it) })
    // stop restores RINGTONE, the mode saved before start, and clears the chosen device.
    assertEquals(AudioManager.MODE_RINGTONE, audio.mode)
    assertNull(audio.communicationDevice)
  }

  @Test
  fun proximityHoldsItsWakeLockOnceWhereSupported() {
    val power = shadowOf(app.getSystemService(PowerManager::class.java))
    val proximity = module<ProximityModule>("CallProximity")
    // Without the proximity wake-lock level, both calls answer false.
    power.setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, false)
    assertEquals(false, resolved { proximity.isSupported(it) })
    assertEquals(false, resolved { proximity.enable(it) })

    power.setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
    assertEquals(true, resolved { proximity.isSupported(it) })
    assertEquals(true, resolved { proximity.enable(it) })
    // A second enable still resolves true but does not acquire the lock again, so timesHeld stays
    // at 1.
    assertEquals(true, resolved { proximity.enable(it) })
    // getLatestWakeLock returns the last wake lock created, which here is the module's.
    val lock = ShadowPowerManager.getLatestWakeLock()
    assertTrue(lock.isHeld)
    assertEquals(1, shadowOf(lock).timesHeld)
    assertEquals(true, resolved { proximity.disable(it) })
    assertFalse(lock.isHeld)
  }

  @Test
  fun screenGuardSetsFlagSecureOnTheResumedActivityOnly() {
    // setup leaves the activity resumed, which setSecure needs.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    val guard = module<ScreenGuardModule>("ScreenGuard")
    // Tells whether FLAG_SECURE is set on the activity's window. The and operator binds tighter
    // than !=.
    fun secure() = activity.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    assertEquals(true, resolved { guard.setSecure(false, it) })
    assertFalse(secure())
    assertEquals(true, resolved { guard.setSecure(true, it) })
    assertTrue(secure())

    // Once the activity is paused, none is resumed, so the module reports no support and leaves
    // the flag as it was.
    activity.pause()
    assertEquals(false, resolved { guard.isSupported(it) })
    assertEquals(false, resolved { guard.setSecure(false, it) })
    assertTrue(secure())
  }

  @Test
  fun deliveryRunsItsServiceInTheForegroundUntilStopped() {
    val delivery = module<DeliveryModule>("Delivery")
    // start only requests the service; the test then creates the service from that request.
    assertEquals(true, resolved { delivery.start(it) })
    val request = shadowOf(app).nextStartedService
    assertEquals(DeliveryService::class.java.name, request.component?.className)

    // The app is in the background, so the service dispatches the headless task.
    shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
      ActivityManager.RunningAppProcessInfo().apply {
        pid = Process.myPid()
        importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
      }))
    // The service is built from the recorded intent, then the main looper runs whatever the start
    // posted.
    val service = Robolectric.buildService(DeliveryService::class.java, request).create().startCommand(0, 1)
    shadowOf(Looper.getMainLooper()).idle()
    // The foreground notification uses the whisper.service channel.
    assertEquals("whisper.service", shadowOf(service.get()).lastForegroundNotification.channelId)
    assertEquals(true, resolved { delivery.isRunning(it) })
    assertTrue(ShadowLog.getLogsForTag("ReactNativeJS").any { it.msg.contains("\"whisperDelivery\"") })

    assertEquals(true, resolved { delivery.stop(it) })
    // stop issues a stop request for DeliveryService. isRunning is read again only after the
    // service has been destroyed.
    assertEquals(DeliveryService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    service.destroy()
    assertEquals(false, resolved { delivery.isRunning(it) })
  }

  @Test
  fun batteryOptFollowsPowerManagerAndOpensTheExemptionScreen() {
    val power = shadowOf(app.getSystemService(PowerManager::class.java))
    val battery = module<BatteryOptModule>("BatteryOpt")
    // The exemption is set per package name, here the app's own package.
    power.setIgnoringBatteryOptimizations("com.talrolio", false)
    assertEquals(false, resolved { battery.isIgnoringOptimizations(it) })
    power.setIgnoringBatteryOptimizations("com.talrolio", true)
    assertEquals(true, resolved { battery.isIgnoringOptimizations(it) })

    // requestExemption resolves true after it starts the system settings screen for this package.
    assertEquals(true, resolved { battery.requestExemption(it) })
    val settings = shadowOf(app).nextStartedActivity
    assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.action)
    // The data URI is package: followed by the package name.
    assertEquals("package:com.talrolio", settings.dataString)
  }
}
