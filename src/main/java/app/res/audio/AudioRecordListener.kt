package app.res.audio

import android.net.Uri

/**
 * Events of AudioRecorder, on the main thread. Seconds are whole seconds.
 */
interface AudioRecordListener {
    fun onRecordReady()
    fun onRecordStart()
    fun onRecordEnd()
    fun onRecordCancel()
    fun onRecordProgress(seconds: Int)
    /** Loudness from 0 to 100. */
    fun onRecordVolume(voiceVolume: Int)
    /** Seconds left before the limit, in the last COUNTDOWN_SECONDS; 0 when the limit stops it. */
    fun onRecordCountdown(seconds: Int)
    fun onRecordTooShort()
    fun onRecordError()
    fun onRecordFinished(audioPath: Uri, duration: Int)
}
