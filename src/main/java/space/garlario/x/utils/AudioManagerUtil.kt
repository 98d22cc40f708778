/*
 * Wraps the app's AudioManager for call-style audio: it detects headsets, requests focus and
 * routes output to the speaker or away from it. Both speaker setters also switch the mode to
 * MODE_IN_COMMUNICATION. The manager is fetched lazily from AppGlobals.application on first use,
 * so the application must be set before any audio member runs.
 */
package space.garlario.x.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.global.AppGlobals

object AudioManagerUtil {
    /**
     * The pre-O focus overload needs a listener, and this one ignores every focus change.
     */
    private object EmptyAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

    val audioManager: AudioManager by lazy {
        AppGlobals.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Both operands test the same HEADSET profile state, and a null default adapter (no Bluetooth)
     * gives false.
     */
    fun isBluetoothHeadsetConnected(): Boolean {
        // 蓝牙耳机连上
        return ((BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter()
            ?.getProfileConnectionState(BluetoothProfile.HEADSET)) || BluetoothAdapter.getDefaultAdapter()
            ?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
    }

    fun isHeadsetConnected(): Boolean {
        return isBluetoothHeadsetConnected() || isWiredHeadsetConnected()
    }

    fun isWiredHeadsetConnected(): Boolean {
        return audioManager.isWiredHeadsetOn
    }

    fun requestAudioFocus2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the request uses default attributes and no listener, and the
            // result code is discarded in both branches.
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .build()
            audioManager.requestAudioFocus(request)
        } else {
            audioManager.requestAudioFocus(
                EmptyAudioFocusListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun setSpeakerphoneOn2(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * A request to turn the speaker on while any headset is connected turns it off instead, so
     * audio stays on the headset. A request to turn it off always goes through.
     */
    fun setSpeakerphoneAvoidingHeadset(on: Boolean) {
        if (on && (isBluetoothHeadsetConnected() || isWiredHeadsetConnected())) {
            return setSpeakerphoneOn2(false)
        }
        // 设置音频播放设备为扬声器或其他自定义设备
        audioManager.isSpeakerphoneOn = on
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }
}
