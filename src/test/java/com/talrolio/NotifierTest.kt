/*
 * Checks the Notifier module's effects through shadows: notifications posted, replaced and
 * cleared, the name of the ringer mode, the media players behind sounds, and vibrator patterns.
 */
package com.talrolio

import android.app.Notification
import android.app.NotificationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.VibratorManager
import android.provider.Settings
import com.facebook.react.bridge.Arguments
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Notifications, sound and vibration through the Notifier module. */
@RunWith(RobolectricTestRunner::class)
class NotifierTest {
  private val app = RuntimeEnvironment.getApplication()
  private val notifier = module<NotifierModule>("Notifier")

  @Test
  fun postsReplacesAndClearsAMessage() {
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    // With both flags false and no peer or call id, this posts a plain message.
    assertEquals(true, resolved { notifier.notify(3, "Bob", "Hi", false, false, null, null, it) })
    val message = notifications.getNotification(3)
    assertEquals(NotifierModule.CHANNEL_MESSAGES, message.channelId)
    assertEquals("Bob", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals("Hi", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    assertEquals(R.drawable.ic_message, message.smallIcon.resId)
    // Auto-cancel is set, so tapping the message dismisses it.
    assertNotEquals(0, message.flags and Notification.FLAG_AUTO_CANCEL)

    // Posting the same id again replaces the notification instead of adding a second one.
    resolved { notifier.notify(3, "Bob", "Still there?", false, false, null, null, it) }
    assertEquals(1, notifications.size())
    assertEquals("Still there?",
      notifications.getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString())

    assertEquals(true, resolved { notifier.clearNotification(3, it) })
    assertEquals(0, notifications.size())
  }

  @Test
  fun namesTheRingerMode() {
    val audio = app.getSystemService(AudioManager::class.java)!!
    // Each Android ringer mode maps to a lower-case name.
    for ((mode, name) in listOf(AudioManager.RINGER_MODE_SILENT to "silent",
        AudioManager.RINGER_MODE_VIBRATE to "vibrate", AudioManager.RINGER_MODE_NORMAL to "normal")) {
      audio.ringerMode = mode
      assertEquals(name, resolved { notifier.getRingerMode(it) })
    }
  }

  @Test
  fun playsTheSystemOrDefaultSoundUntilStopped() {
    val players = mutableListOf<MediaPlayer>()
    val sources = mutableListOf<DataSource>()
    // Records every MediaPlayer created, so an earlier player can still be checked after it has
    // been replaced.
    ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    // Records each data source that is set, and reports media of 1000 ms that prepares with no
    // delay.
    ShadowMediaPlayer.setMediaInfoProvider { sources += it; ShadowMediaPlayer.MediaInfo(1_000, 0) }

    // The name system plays the default ringtone, as the source list below shows.
    assertEquals(true, resolved { notifier.playSound("system", true, true, it) })
    assertTrue(players.last().isPlaying)
    // An unknown name plays the default notification sound, in place of the one before.
    assertEquals(true, resolved { notifier.playSound("no_such_sound", false, false, it) })
    // The earlier player has reached END, so it was released when the new sound started.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.first()).state)
    assertTrue(players.last().isPlaying)
    // The sources, in order: the ringtone for system, then the notification sound for the unknown
    // name.
    assertEquals(listOf(Settings.System.DEFAULT_RINGTONE_URI, Settings.System.DEFAULT_NOTIFICATION_URI)
      .map { DataSource.toDataSource(app, it) }, sources)

    assertEquals(true, resolved { notifier.stop(it) })
    // stop releases the current player.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
  }

  @Test
  fun vibratesWithThePatternWhereThereIsAVibrator() {
    val vibrator = app.getSystemService(VibratorManager::class.java)!!.defaultVibrator
    // Timings in milliseconds, pushed as ints the way JavaScript would pass them.
    val pattern = Arguments.createArray().apply { listOf(0, 500, 250, 500).forEach(::pushInt) }
    assertEquals(true, resolved { notifier.vibrate(pattern, false, it) })
    assertArrayEquals(longArrayOf(0, 500, 250, 500), shadowOf(vibrator).pattern)
    // With repeat false, the vibrator gets repeat -1, Android's value for no repeat.
    assertEquals(-1, shadowOf(vibrator).repeat)

    shadowOf(vibrator).setHasVibrator(false)
    // With no vibrator present, the call resolves false instead.
    assertEquals(false, resolved { notifier.vibrate(pattern, false, it) })
  }
}
