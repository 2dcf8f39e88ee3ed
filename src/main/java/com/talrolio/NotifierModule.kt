/*
 * Exposes local notifications, sound playback, vibration and ringer-mode queries to JavaScript as
 * the "Notifier" module, each method resolving its promise with a result instead of rejecting.
 * Notifications post on two silent channels, so any audible or haptic alert comes from playSound
 * and vibrate. At most one MediaPlayer lives in player; every new sound and every stop path goes
 * through stopInternal first. Call answer and decline taps reach CallActionReceiver, which hands
 * the action to emitCallAction. That action is kept in a shared static until
 * consumePendingCallAction reads it, and is also emitted live while a React instance is active.
 */
package com.talrolio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Local notifications, sounds and vibration for messages and calls, over the
 * system NotificationManager / MediaPlayer / Vibrator.
 */
class NotifierModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  private var player: MediaPlayer? = null

  init {
    // The newest module instance overwrites the shared context, so live call-action events go
    // through the most recently created React context.
    liveContext = reactContext
  }

  override fun getName(): String = "Notifier"

  /**
   * Creates each channel only when it is missing, so repeated calls are cheap. Because Android
   * keeps a channel's sound and importance once it exists, changing these settings has no effect
   * on devices where the channel id is already registered.
   */
  private fun ensureChannels() {
    val nm = reactContext.getSystemService(Context.NOTIFICATION_SERVICE)
    if (nm !is NotificationManager) return
    if (nm.getNotificationChannel(CHANNEL_MESSAGES) == null) {
      val ch = NotificationChannel(CHANNEL_MESSAGES, "Messages", NotificationManager.IMPORTANCE_HIGH).apply {
        description = "New messages"
        setSound(null, null)
        enableVibration(false)
      }
      nm.createNotificationChannel(ch)
    }
    if (nm.getNotificationChannel(CHANNEL_CALLS) == null) {
      val ch = NotificationChannel(CHANNEL_CALLS, "Calls", NotificationManager.IMPORTANCE_HIGH).apply {
        description = "Incoming calls"
        setSound(null, null)
        enableVibration(false)
      }
      nm.createNotificationChannel(ch)
    }
  }

  // PendingIntent carrying the call action into CallActionReceiver.
  private fun callAction(notificationId: Int, peer: String, callId: String,
                         action: String, label: String): Notification.Action {
    val intent = Intent(reactContext, CallActionReceiver::class.java)
      .setAction(action)
      .putExtra(CallActionReceiver.EXTRA_PEER, peer)
      .putExtra(CallActionReceiver.EXTRA_CALL_ID, callId)
      .putExtra(CallActionReceiver.EXTRA_NOTIF_ID, notificationId)
    // The request code separates answer and decline for the same notification; without it
    // FLAG_UPDATE_CURRENT would merge them into one PendingIntent. For id 5 it is 155 plus the
    // action's hash, and Int overflow simply wraps.
    val pi = PendingIntent.getBroadcast(
      reactContext, notificationId * 31 + action.hashCode(), intent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
    return Notification.Action.Builder(0, label, pi).build()
  }

  @ReactMethod
  fun notify(
    id: Int,
    title: String,
    body: String,
    isCall: Boolean,
    ringing: Boolean,
    peer: String?,
    callId: String?,
    promise: Promise,
  ) {
    try {
      ensureChannels()
      val nm = reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
      if (nm == null) {
        promise.resolve(false); return
      }

      // Every notification shares request code 0 with the same launch intent, so a tap brings the
      // existing task to the front instead of stacking a new activity.
      val launch = reactContext.packageManager.getLaunchIntentForPackage(reactContext.packageName)
        ?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
      val pending = PendingIntent.getActivity(
        reactContext, 0, launch,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )

      val channel = if (isCall) CHANNEL_CALLS else CHANNEL_MESSAGES
      val builder = Notification.Builder(reactContext, channel)
        .setContentTitle(title)
        .setContentText(body)
        .setSmallIcon(if (isCall) R.drawable.ic_call else R.drawable.ic_message)
        .setAutoCancel(!ringing) // ringing notifications stay after a tap
        .setContentIntent(pending)
        // No default sound, vibration or lights.
        .setDefaults(0)
      builder.setVisibility(Notification.VISIBILITY_PRIVATE)

      // Only ringing notifications become ongoing call-category alerts with a full-screen intent.
      // Answer and Decline are added only when a peer is given, and a missing callId is sent as an
      // empty string.
      if (ringing) {
        builder.setOngoing(true)
        if (!peer.isNullOrEmpty()) {
          builder.addAction(callAction(id, peer, callId ?: "", CallActionReceiver.ACTION_ANSWER, "Answer"))
          builder.addAction(callAction(id, peer, callId ?: "", CallActionReceiver.ACTION_DECLINE, "Decline"))
        }
        builder.setCategory(Notification.CATEGORY_CALL)
        builder.setFullScreenIntent(pending, true)
        @Suppress("DEPRECATION")
        builder.setPriority(Notification.PRIORITY_MAX)
      }

      nm.notify(id, builder.build())
      promise.resolve(true)
    } catch (e: Exception) {
      // Any failure, such as a missing icon or a rejected notification, is reported to JavaScript
      // as false rather than as a rejection.
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun clearNotification(id: Int, promise: Promise) {
    try {
      val nm = reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
      nm?.cancel(id)
      // Resolves true even when no NotificationManager is available.
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  // Returns the pending call action, if any, and clears it.
  @ReactMethod
  fun consumePendingCallAction(promise: Promise) {
    // Read-then-clear hands each stored action out once; a second call resolves null.
    val action = pendingCallAction
    pendingCallAction = null
    promise.resolve(action)
  }

  @ReactMethod
  fun playSound(sound: String, isRingtone: Boolean, loop: Boolean, promise: Promise) {
    try {
      // Releasing the previous player first keeps at most one sound playing.
      stopInternal()
      // Requesting "system" picks the default ringtone or notification sound; a null default hits
      // the !! and ends in the catch, which resolves false.
      val uri = if (sound == "system") {
        RingtoneManager.getDefaultUri(
          if (isRingtone) RingtoneManager.TYPE_RINGTONE else RingtoneManager.TYPE_NOTIFICATION,
        )!!
      } else {
        // Sound name -> res/raw resource, falling back to the default notification sound
        val id = reactContext.resources.getIdentifier(sound, "raw", reactContext.packageName)
        (if (id == 0) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        else Uri.parse("android.resource://${reactContext.packageName}/$id"))!!
      }

      val mp = MediaPlayer()
      // The player is stored before setup so that if prepare or setDataSource throws, stopInternal
      // in the catch still releases it.
      player = mp
      mp.setAudioAttributes(
        AudioAttributes.Builder()
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .setUsage(
            if (isRingtone) AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            else AudioAttributes.USAGE_NOTIFICATION,
          )
          .build(),
      )
      mp.setDataSource(reactContext, uri)
      mp.isLooping = loop
      // A non-looping sound releases itself when it finishes; a looping one plays until stop or
      // the next playSound.
      mp.setOnCompletionListener { if (!loop) stopInternal() }
      // prepare is synchronous, so start follows right away and the promise resolves only once
      // playback has begun.
      mp.prepare()
      mp.start()
      promise.resolve(true)
    } catch (e: Exception) {
      stopInternal()
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun stop(promise: Promise) {
    stopInternal()
    // Only this path cancels vibration; invalidate releases the player alone.
    vibrator()?.cancel()
    promise.resolve(true)
  }

  @ReactMethod
  fun vibrate(pattern: ReadableArray, repeat: Boolean, promise: Promise) {
    try {
      val vib = vibrator()
      if (vib == null || !vib.hasVibrator()) {
        promise.resolve(false)
        return
      }
      val len = pattern.size()
      val timings = LongArray(len)
      // getInt throws on non-numeric entries, and that throw is caught below, so it resolves
      // false.
      for (i in 0 until len) timings[i] = pattern.getInt(i).toLong()
      // Timings alternate off and on in milliseconds, starting with a delay: [0, 500, 200, 500]
      // buzzes at once for 500 ms, pauses 200, then buzzes 500. A repeat index of 0 loops the
      // whole pattern, and -1 plays it once.
      val effect = VibrationEffect.createWaveform(timings, if (repeat) 0 else -1)
      vib.vibrate(effect)
      promise.resolve(true)
    } catch (e: Exception) {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun getRingerMode(promise: Promise) {
    val am = audio()
    if (am == null) {
      promise.resolve("unknown")
      return
    }
    promise.resolve(
      when (am.ringerMode) {
        AudioManager.RINGER_MODE_SILENT -> "silent"
        AudioManager.RINGER_MODE_VIBRATE -> "vibrate"
        AudioManager.RINGER_MODE_NORMAL -> "normal"
        else -> "unknown"
      },
    )
  }

  /**
   * Frees the player when the React instance tears down so it does not outlive the module.
   */
  override fun invalidate() {
    stopInternal()
    super.invalidate()
  }

  private fun stopInternal() {
    try {
      // Player state errors are swallowed, and the field is cleared either way, so every later
      // playSound starts from a clean slate.
      player?.run {
        if (isPlaying) stop()
        release()
      }
    } catch (_: Exception) {
      // ignore player state errors
    }
    player = null
  }

  private fun vibrator(): Vibrator? {
    // API 31 and newer obtain the vibrator through VibratorManager; older versions use the
    // deprecated VIBRATOR_SERVICE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      (reactContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
        ?.defaultVibrator
    } else {
      @Suppress("DEPRECATION")
      reactContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
  }

  private fun audio(): AudioManager? =
    reactContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

  companion object {
    const val CHANNEL_MESSAGES = "whisper.messages"
    const val CHANNEL_CALLS = "whisper.calls"

    // Pending call action, handed out once by consumePendingCallAction.
    @JvmStatic
    @Volatile
    var pendingCallAction: String? = null

    // The context of the newest module, through which call actions reach JavaScript.
    @Volatile
    private var liveContext: ReactApplicationContext? = null

    // Keeps a call action for consumePendingCallAction and, while React runs, emits it to
    // JavaScript as "callAction".
    @JvmStatic
    fun emitCallAction(action: String) {
      // The action is always stored first, so JavaScript that starts later can still fetch it with
      // consumePendingCallAction.
      pendingCallAction = action
      val context = liveContext ?: return
      if (context.hasActiveReactInstance()) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          .emit("callAction", action)
      }
    }
  }
}
