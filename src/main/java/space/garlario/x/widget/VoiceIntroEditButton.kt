/*
 * Play-only version of the voice intro control: a play button, a progress bar, a time label and a
 * wave animation that react to AudioPlayManager callbacks. Play clicks go to an ActionListener set
 * by the host. Start events show the pause icon and run the wave; stop and completion events reset
 * the progress, the time and the icon. If the context is a LifecycleOwner, the view observes its
 * lifecycle from init until detach. On ON_STOP or on detach, it stops the shared player only when
 * it is the current listener, then resets.
 */
package space.garlario.x.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.android.synthetic.main.item_voice_intro_edit_btn.view.*
import app.ui.mvp.MvpView
import lib.common.core.audio.AudioPlayListener
import lib.common.core.audio.AudioPlayManager
import app.util.AnimationUtils
import app.util.Toaster
import app.ui.setVisible as changeVisibility
import app.ui.showOrHide as show
import space.garlario.x.R

/**
 * attrs is non-null, so JvmOverloads produces only the two-argument and three-argument
 * constructors.
 */
class VoiceIntroEditButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defaultStyle: Int = 0
) :
    LinearLayout(context, attrs, defaultStyle),
    MvpView,
    AudioPlayListener,
    LifecycleObserver {

    /**
     * resetPlayback puts this value into a string template, so null is displayed as the text null.
     */
    var defaultTime: String? = null

    interface ActionListener {
        fun onPlayClick()
    }

    var listener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_voice_intro_edit_btn, this)
        orientation = VERTICAL
        setupClickListeners()

        // context is a Java getter that cannot be smart-cast, hence the explicit cast.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    override val view: View
        get() = this

    /**
     * The loading image replaces the play button while loading; hideLoading restores it.
     */
    override fun showLoading() {
        img_loading.startAnimation(AnimationUtils.getLoadingAnimation())
        img_loading.show(true)
        img_play.changeVisibility(visible = false)
    }

    override fun hideLoading() {
        img_loading.clearAnimation()
        img_loading.show(false)
        img_play.changeVisibility(visible = true)
    }

    override fun onPlayStart(uri: Uri) {
        showPauseState()
    }

    /**
     * Nothing changes unless the manager is playing. A percentPlay of 0.42 becomes progress 42,
     * and a duration of 30000 with a position of 12500 leaves (30000 - 12500) / 1000 = 17 seconds.
     */
    override fun onPlayProgress(position: Long, duration: Long, percentPlay: Float) {
        if (AudioPlayManager.getInstance().isPlaying) {
            setProgress((percentPlay * 100).toInt())
            setTime(((duration - position) / 1000).toString())
        }

    }

    override fun onPlayStop(uri: Uri) {
        resetPlayback()
    }

    override fun onPlayComplete(uri: Uri) {
        setProgress(100)
        resetPlayback()
    }

    private fun setupClickListeners() {
        img_play.setOnClickListener {
            // A local copy of the mutable listener lets the null check smart-cast it.
            val listener = this.listener
            if (listener != null) {
                listener.onPlayClick()
            } else {
                Toaster.showSilently("Action Listener is never registered")
            }
        }
    }

    private fun showPauseState() {
        // The wave is started only if it is not already running.
        if (!view_audio_wave.isRunning) {
            view_audio_wave.start()
        }
        img_play.setImageResource(R.drawable.icon_pause_voice)
    }

    private fun resetPlayback() {
        if (view_audio_wave.isRunning) {
            view_audio_wave.stop()
        }
        setProgress(0)
        setTime("$defaultTime")
        img_play.setImageResource(R.drawable.icon_play)
    }

    @SuppressLint("SetTextI18n")
    fun setTime(time: String) {
        // Two apostrophes mark seconds, for example "17" becomes 17''.
        text_time.text = time + "''"
    }

    fun setProgress(value: Int) {
        // Input is clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        val progress = when {
            value >= 100 -> 100
            value <= 0 -> 0
            else -> value
        }

        // The animated overload needs API 24 (N); older versions set progress without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progress_bar.setProgress(progress, true)
        } else {
            progress_bar.progress = progress
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is stopped only when this view is its current listener, so audio owned by
        // another listener keeps playing.
        if (this == AudioPlayManager.getInstance().currentListener) {
            AudioPlayManager.getInstance().stop()
        }

        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        // Resetting after stopping keeps the view from showing a stale pause state.
        resetPlayback()
    }

    /**
     * Called at ON_STOP of the owning lifecycle, through the observer added in init.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityPause() {
        if (this == AudioPlayManager.getInstance().currentListener) {
            AudioPlayManager.getInstance().stop()
        }
        resetPlayback()
    }

    companion object
}
