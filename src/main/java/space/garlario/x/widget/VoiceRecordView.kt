/*
 * Records a voice clip with a hold-to-talk button, then lets the user play, pause, resume or
 * delete it in the same view. Construction inflates the layout, binds clicks, posts IDLE and asks
 * for the microphone permission. Only a grant wires the button to the AudioRecorder and the
 * recorder's listener back to this view. Every status change is posted to the handler as a message
 * whose what is an enum ordinal; handleMessage stores it and refreshViews re-applies text and
 * visibility to all widgets. Playback goes through the shared AudioPlayManager, and results leave
 * through recordFinishedCallback and discardCallback.
 */
package space.garlario.x.widget

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils

import java.io.File

import app.global.AppGlobals
import lib.common.core.audio.AudioPlayListener
import lib.common.core.audio.AudioPlayManager
import app.res.audio.AudioRecordListener
import app.res.audio.AudioRecorder
import app.util.Toaster

import kotlinx.android.synthetic.main.widget_voice_record_layout.view.*

import space.garlario.library.audio.RecordAudioButton
import space.garlario.x.R

//录音控件
class VoiceRecordView : LinearLayout {

    /**
     * Each value's ordinal doubles as the handler's message code. A new value needs a branch in
     * handleMessage and in each update method; only updateRecordTip's when is an expression, so
     * the others would skip it without a compile error.
     */
    enum class VoiceRecordStatus {
        IDLE, RECORDING, FINISH, PLAYING, PAUSE
    }

    /**
     * Has a private setter, and in this class it is only ever set to null. startPlay prefers it
     * over filePath whenever it is non-empty.
     */
    var voiceUrl: String? = null
        private set
    /**
     * Set by onRecordFinished and deleted from disk by discard.
     */
    private var filePath: String? = null
    /**
     * Comes from onRecordFinished. It is shown in period with the same '' suffix that
     * onRecordProgress uses for seconds, and it is used to restore period after playback ends.
     */
    private var duration = 0
    /**
     * Written only in handleMessage, so it changes only once a posted message is processed.
     */
    private var status: VoiceRecordStatus = VoiceRecordStatus.IDLE

    /**
     * Receives filePath and duration, and only if the recorded file exists on disk.
     */
    var recordFinishedCallback: ((String, Int) -> Unit)? = null
    /**
     * Invoked last in discard, after playback is stopped, the file is deleted and IDLE is posted.
     */
    var discardCallback: (() -> Unit)? = null

    /**
     * 语音文件最大录音时长
     */
    private val maxRecordSeconds = 60

    /**
     * 缓存目录名字
     */
    private val cacheDirName = "audio"

    /**
     * 音频录制器
     */
    private val audioRecord: AudioRecorder by lazy { AudioRecorder(context) }

    /**
     * The no-argument Handler binds to the looper of the constructing thread. Messages are queued,
     * so status lags the call that posts them: after resumePlay, status still reads PAUSE until
     * PLAYING is handled.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when {
                // A what that matches no ordinal falls through every branch and is ignored.
                msg.what == VoiceRecordStatus.IDLE.ordinal -> {
                    status = VoiceRecordStatus.IDLE
                    refreshViews()
                }
                msg.what == VoiceRecordStatus.RECORDING.ordinal -> {
                    status = VoiceRecordStatus.RECORDING
                    refreshViews()
                }
                msg.what == VoiceRecordStatus.FINISH.ordinal -> {
                    status = VoiceRecordStatus.FINISH
                    refreshViews()
                }
                msg.what == VoiceRecordStatus.PLAYING.ordinal -> {
                    status = VoiceRecordStatus.PLAYING
                    refreshViews()
                }
                msg.what == VoiceRecordStatus.PAUSE.ordinal -> {
                    status = VoiceRecordStatus.PAUSE
                    refreshViews()
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_voice_record_layout, this)
        bindViewsAction()
        // Posted rather than applied directly, so the first refreshViews runs on a later loop pass
        // after inflation.
        handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.IDLE.ordinal))
        requestMicPermission()
    }

    /**
     * initRecorder() is reached only through onGranted(), so the record button has no callback
     * until onGranted() runs. onDenied() shows the permission-denied string instead.
     */
    private fun requestMicPermission() {
        // Until onGranted runs, the record button has no callback set and pressing it starts
        // nothing.
        PermissionUtils.permission(Manifest.permission_group.MICROPHONE).apply {
            callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    initRecorder()
                }

                override fun onDenied() {
                    SnackbarUtils.with(this@VoiceRecordView).apply {
                        setMessage(context.getString(R.string.voice_recorde_permission_denied))
                        setDuration(0)
                        show()
                    }
                }
            })
            // Called after the callback is attached, so the permission result reaches it.
            request()
        }
    }

    private fun bindViewsAction() {
        delete.setOnClickListener {
            discard()
        }
        audioPlay.setOnClickListener {
            // IDLE and RECORDING do nothing, and audioPlay is GONE in those states anyway.
            when (status) {
                VoiceRecordStatus.FINISH -> {
                    startPlay()
                }

                VoiceRecordStatus.PAUSE -> {
                    resumePlay()
                }

                VoiceRecordStatus.PLAYING -> {
                    pausePlay()
                }

                else -> {

                }
            }
        }
    }

    private fun initRecorder() {
        //获取缓存目录
        val cacheFile = File(context.externalCacheDir, cacheDirName)
        // Creates the audio subdirectory under the external cache if it is absent; the result of
        // mkdirs is not checked.
        if (!cacheFile.exists()) cacheFile.mkdirs()
        //配置录音类
        audioRecord.setOutputPath(cacheFile.absolutePath)
        // The same maxRecordSeconds is given to the button as its progress maximum, so the bar and
        // the recorder's limit share one scale.
        audioRecord.setMaxSeconds(maxRecordSeconds)
        //配置按钮回调
        audioRecordBtn.setOnVoiceButtonCallBack(object : RecordAudioButton.VoiceButtonCallBack {
            override fun onVoiceStart() {
                audioRecord.startRecord()
            }

            override fun onVoiceEnd() {
                audioRecord.stopRecord()
            }

            override fun onVoiceCancel() {
                audioRecord.cancelRecord(false)
            }

            override fun onVoiceMove() {
                audioRecord.onMove()
            }
        })
        audioRecordBtn.setProgressMaxValue(maxRecordSeconds)
        //配置录音回调
        audioRecord.setListener(object : AudioRecordListener {
            override fun onRecordReady() {
            }

            override fun onRecordStart() {
                audioRecordBtn.startProgress()
                // RECORDING is entered only when the recorder reports a start, not when the button
                // is pressed.
                handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.RECORDING.ordinal))
            }

            override fun onRecordEnd() {
                audioRecordBtn.stopProgress()
            }

            override fun onRecordCancel() {
            }

            override fun onRecordProgress(seconds: Int) {
                // For example, 12 seconds shows as 12''.
                period.text = "$seconds''"
            }

            override fun onRecordVolume(voiceVolume: Int) {

            }

            override fun onRecordCountdown(seconds: Int) {
                // At zero, the toast is shown, the progress bar is stopped and FINISH is posted.
                if (seconds <= 0) {
                    Toaster.showToast(context.getString(R.string.record_time_is_time_out))
                    audioRecordBtn.stopProgress()
                    handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.FINISH.ordinal))
                }
            }

            // A too-short clip returns to IDLE, and recordFinishedCallback is not called.
            override fun onRecordTooShort() {
                Toaster.showToast(context.getString(R.string.record_time_is_short))
                audioRecordBtn.stopProgress()
                handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.IDLE.ordinal))
            }

            override fun onRecordError() {
            }

            override fun onRecordFinished(audioPath: Uri, duration: Int) {
                audioRecordBtn.stopProgress()
                // filePath is stored before the existence check, so it is set even when the file
                // is missing and the callback is skipped.
                filePath = audioPath.path!!
                this@VoiceRecordView.duration = duration
                if (File(audioPath.path!!).exists()) {
                    recordFinishedCallback?.invoke(filePath!!, duration)
                }

                // The Int duration is widened to the Long that totalTime takes.
                audioPlay.totalTime = duration.toLong()
                period.text = "$duration''"
                // FINISH hides the record button and shows the play control with the delete
                // button.
                handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.FINISH.ordinal))
            }
        })
    }

    /**
     * The source is voiceUrl when it is non-empty, otherwise the local file at filePath. The
     * loading state is shown before play is called and shown again in onPlayPrepare.
     */
    private fun startPlay() {
        audioPlay.startLoading()
        AudioPlayManager.getInstance().play(
            AppGlobals.application,
            if (!voiceUrl.isNullOrEmpty()) Uri.parse(voiceUrl) else Uri.fromFile(File(filePath)),
            object : AudioPlayListener {
                override fun onPlayStart(audioPath: Uri) {
                    audioPlay.showPauseIcon()
                    handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.PLAYING.ordinal))
                }

                // Stop and completion both restore the full duration in period and return to
                // FINISH, so the next click calls startPlay again from the beginning.
                override fun onPlayStop(audioPath: Uri) {
                    period.text = "${duration}''"
                    audioPlay.showStopped()
                    handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.FINISH.ordinal))
                }

                override fun onPlayIdle() {

                }

                override fun onPlayComplete(audioPath: Uri) {
                    period.text = "${duration}''"
                    audioPlay.showStopped()
                    handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.FINISH.ordinal))
                }

                override fun onPlayPrepare() {
                    audioPlay.startLoading()
                }

                override fun onPlayProgress(progress: Long, total: Long, percent: Float) {
                    // Shows whole units remaining, with integer division. For example, total 5000
                    // and progress 1800 give 3200 / 1000 = 3.
                    audioPlay.updateVoicePeriod((total - progress) / 1000)
                    period.text = "${(total - progress) / 1000}''"
                }
            })
    }

    /**
     * Calls resume without checking whether the manager is paused, then posts PLAYING.
     */
    private fun resumePlay() {
        AudioPlayManager.getInstance().resume()
        audioPlay.showPauseIcon()
        handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.PLAYING.ordinal))
    }

    /**
     * Public. If the manager is not playing, nothing changes and no status is posted.
     */
    fun pausePlay() {
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().pause()
            audioPlay.showPlayIcon()
            handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.PAUSE.ordinal))
        }
    }

    /**
     * Calls stop on the shared manager without checking which clip it is playing.
     */
    fun releasePlay() {
        AudioPlayManager.getInstance().stop()
    }

    /**
     * Called only from handleMessage, after status has been updated. All four updaters read the
     * same status.
     */
    private fun refreshViews() {
        updateRecordTip()
        updateRecordButton()
        updatePeriodText()
        updateDeleteButton()
    }

    /**
     * The delete button is visible only after a recording exists (FINISH, PLAYING, PAUSE).
     */
    private fun updateDeleteButton() {
        when (status) {
            VoiceRecordStatus.IDLE -> {
                delete.visibility = View.INVISIBLE
            }

            VoiceRecordStatus.RECORDING -> {
                delete.visibility = View.INVISIBLE
            }

            VoiceRecordStatus.FINISH -> {
                delete.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PLAYING -> {
                delete.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PAUSE -> {
                delete.visibility = View.VISIBLE
            }
        }
    }

    /**
     * period is hidden only in IDLE, so during recording it shows the progress seconds.
     */
    private fun updatePeriodText() {
        when (status) {
            VoiceRecordStatus.IDLE -> {
                period.visibility = View.INVISIBLE
            }

            VoiceRecordStatus.RECORDING -> {
                period.visibility = View.VISIBLE
            }

            VoiceRecordStatus.FINISH -> {
                period.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PLAYING -> {
                period.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PAUSE -> {
                period.visibility = View.VISIBLE
            }
        }
    }

    /**
     * As an exhaustive when expression, this will not compile if a status is added without text.
     */
    private fun updateRecordTip() {
        recordTip.text = when (status) {
            VoiceRecordStatus.IDLE -> context.getString(R.string.hold_to_talk)
            VoiceRecordStatus.RECORDING -> context.getString(R.string.release_to_end)
            VoiceRecordStatus.FINISH, VoiceRecordStatus.PLAYING, VoiceRecordStatus.PAUSE -> context.getString(R.string.your_voice_intro)
        }
    }

    /**
     * The record button and the play control swap, so exactly one of them is visible in every
     * status.
     */
    private fun updateRecordButton() {
        when (status) {
            VoiceRecordStatus.IDLE -> {
                audioRecordBtn.visibility = View.VISIBLE
                audioPlay.visibility = View.GONE
            }

            VoiceRecordStatus.RECORDING -> {
                audioRecordBtn.visibility = View.VISIBLE
                audioPlay.visibility = View.GONE
            }

            VoiceRecordStatus.FINISH -> {
                audioRecordBtn.visibility = View.GONE
                audioPlay.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PLAYING -> {
                audioRecordBtn.visibility = View.GONE
                audioPlay.visibility = View.VISIBLE
            }

            VoiceRecordStatus.PAUSE -> {
                audioRecordBtn.visibility = View.GONE
                audioPlay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Playback is stopped before the file is deleted. A null or empty filePath skips the deletion,
     * but IDLE is still posted and the callback still fires.
     */
    private fun discard() {
        releasePlay()

        filePath?.apply {
            if (isNotEmpty()) {
                File(this).run {
                    if (exists()) {
                        delete()
                    }
                }
            }
        }
        // IDLE brings the record button back and hides both delete and period.
        handler.sendMessage(handler.obtainMessage(VoiceRecordStatus.IDLE.ordinal))
        voiceUrl = null
        discardCallback?.invoke()
    }

}
