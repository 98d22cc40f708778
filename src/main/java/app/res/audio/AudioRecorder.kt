package app.res.audio

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File

/**
 * Records AAC audio into a new file in the output directory, up to a time limit.
 */
class AudioRecorder(private val context: Context) {

    companion object {
        private const val MIN_SECONDS = 1
        private const val COUNTDOWN_SECONDS = 10
        private const val TICK_MILLIS = 1000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var outputPath: String = context.cacheDir.absolutePath
    private var maxSeconds = 60
    private var listener: AudioRecordListener? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val current = recorder ?: return
            val seconds = elapsedSeconds()
            listener?.onRecordProgress(seconds)
            listener?.onRecordVolume(current.maxAmplitude * 100 / 32767)
            val left = maxSeconds - seconds
            if (left <= 0) {
                listener?.onRecordCountdown(0)
                stopRecord()
                return
            }
            if (left <= COUNTDOWN_SECONDS) {
                listener?.onRecordCountdown(left)
            }
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    fun setOutputPath(path: String) {
        outputPath = path
    }

    fun setMaxSeconds(seconds: Int) {
        maxSeconds = seconds
    }

    fun setListener(listener: AudioRecordListener) {
        this.listener = listener
    }

    fun startRecord() {
        if (recorder != null) {
            return
        }
        val target = File(outputPath, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(target.absolutePath)
            mediaRecorder.prepare()
            listener?.onRecordReady()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            target.delete()
            listener?.onRecordError()
            return
        }
        recorder = mediaRecorder
        file = target
        startTime = SystemClock.elapsedRealtime()
        listener?.onRecordStart()
        handler.postDelayed(tick, TICK_MILLIS)
    }

    /**
     * Ends the recording: shorter than MIN_SECONDS is dropped as too short, else it is finished.
     */
    fun stopRecord() {
        val seconds = elapsedSeconds()
        val target = file
        if (!release()) {
            return
        }
        listener?.onRecordEnd()
        if (target == null || seconds < MIN_SECONDS) {
            target?.delete()
            listener?.onRecordTooShort()
        } else {
            listener?.onRecordFinished(Uri.fromFile(target), seconds)
        }
    }

    /**
     * Drops the recording; with keepFile the file stays on disk.
     */
    fun cancelRecord(keepFile: Boolean) {
        val target = file
        if (!release()) {
            return
        }
        if (!keepFile) {
            target?.delete()
        }
        listener?.onRecordCancel()
    }

    /**
     * The finger moved on the record button; the button itself decides between end and cancel,
     * so the recording goes on.
     */
    fun onMove() {
    }

    private fun elapsedSeconds(): Int =
        if (recorder == null) 0 else ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()

    /**
     * Stops and frees the recorder; false when nothing was recording.
     */
    private fun release(): Boolean {
        val current = recorder ?: return false
        handler.removeCallbacks(tick)
        recorder = null
        file = null
        try {
            current.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was captured yet; the file is then unusable
        }
        current.release()
        return true
    }
}
