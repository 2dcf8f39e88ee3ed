/*
 * Prepares device audio for a voice call and restores it afterwards. start saves the current audio
 * mode once, takes exclusive transient focus for voice communication, switches to communication
 * mode and routes the output. stop reverses these steps using the saved mode and the held focus
 * request, then clears both fields so that a later start captures fresh state. Routing uses the
 * communication-device API on Android 12 and later, and the older speakerphone and Bluetooth SCO
 * switches below that. Every call resolves false instead of rejecting when the AudioManager is
 * missing or a step throws.
 */
package com.talrolio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class CallAudioModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Mode in effect before the first start; null means no call audio is active. It is kept until
     * stop so that a repeated start does not overwrite it with MODE_IN_COMMUNICATION.
     */
    private var previousMode: Int? = null
    /**
     * The exact request object is needed to abandon focus in stop. It stays null when focus was
     * denied, so the next start asks again.
     */
    private var focus: AudioFocusRequest? = null
    /**
     * Preference order when the speaker is off: the first type found among the available
     * communication devices wins, so a Bluetooth SCO device beats a wired headset, which beats the
     * built-in earpiece.
     */
    private val earpieceOrder = intArrayOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET,
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
    )

    /**
     * Looked up on each access rather than cached; each public method reads it once into a local.
     */
    private val am: AudioManager?
        get() = reactContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    override fun getName(): String = "CallAudio"

    @ReactMethod
    fun start(speakerOn: Boolean, promise: Promise) {
        val audio = am
        if (audio == null) {
            promise.resolve(false)
            return
        }
        try {
            if (previousMode == null) previousMode = audio.mode
            if (focus == null) {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                val req = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener { }
                    .build()
                focus = if (audio.requestAudioFocus(req) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) req else null
            }
            audio.mode = AudioManager.MODE_IN_COMMUNICATION
            route(audio, speakerOn)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun stop(promise: Promise) {
        val audio = am
        if (audio == null) {
            promise.resolve(false)
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audio.clearCommunicationDevice()
            } else {
                if (audio.isBluetoothScoOn) {
                    audio.stopBluetoothSco()
                    audio.isBluetoothScoOn = false
                }
                @Suppress("DEPRECATION")
                audio.isSpeakerphoneOn = false
            }
            // Falls back to MODE_NORMAL when stop runs without a prior start.
            audio.mode = previousMode ?: AudioManager.MODE_NORMAL
            previousMode = null
            // Focus is abandoned only if it was granted in start.
            focus?.let { audio.abandonAudioFocusRequest(it) }
            focus = null
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun setSpeakerphone(on: Boolean, promise: Promise) {
        val audio = am
        if (audio == null) {
            promise.resolve(false)
            return
        }
        try {
            route(audio, on)
            promise.resolve(true)
        } catch (e: Exception) {
            promise.resolve(false)
        }
    }

    private fun route(am: AudioManager, speakerOn: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val devices = am.availableCommunicationDevices
            val order = if (speakerOn) {
                intArrayOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            } else {
                earpieceOrder
            }
            for (type in order) {
                // Types with no matching device are skipped. If none match (for example, the
                // speaker is requested but not listed), the current device is left unchanged.
                val d = devices.firstOrNull { it.type == type } ?: continue
                am.setCommunicationDevice(d)
                return
            }
            return
        }

        // Below Android 12, SCO is used only when it is available off-call and an SCO output is
        // currently connected; otherwise the code falls through to the speakerphone branch.
        val bluetoothSco = am.isBluetoothScoAvailableOffCall &&
            am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
            }
        if (!speakerOn && bluetoothSco) {
            // Route through Bluetooth SCO when a SCO output is present and the speaker is off.
            if (!am.isBluetoothScoOn) am.startBluetoothSco()
            am.isBluetoothScoOn = true
            @Suppress("DEPRECATION")
            am.isSpeakerphoneOn = false
        } else {
            // Stops an active SCO link before the speaker or default route takes over.
            if (am.isBluetoothScoOn) {
                am.stopBluetoothSco()
                am.isBluetoothScoOn = false
            }
            @Suppress("DEPRECATION")
            am.isSpeakerphoneOn = speakerOn
        }
    }
}
