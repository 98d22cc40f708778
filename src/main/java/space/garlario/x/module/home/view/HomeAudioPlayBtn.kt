/*
 * A playback button that mirrors audio player callbacks: it inflates its own layout and, as an
 * AudioPlayListener, switches between a loading spinner, a playing state (running wave and pause
 * icon) and a stopped state (still wave, empty bar, play icon). The callbacks run in the order
 * prepare, start, then progress, and end with stop or complete. Each step looks its child views up
 * by id instead of holding references, so the inflated layout must contain all of them.
 */
package space.garlario.x.module.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import lib.common.core.audio.AudioPlayListener
import lib.common.core.audio.AudioPlayManager
import app.util.AnimationUtils
import app.ui.ids.ViewIds
import app.ui.setVisible
import app.ui.showOrHide
import space.garlario.x.R
import space.garlario.x.widget.audiowave.AudioWaveView

class HomeAudioPlayBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AudioPlayListener {

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_home_audio_play_btn, this, true)
    }

    /**
     * Shows a full bar first, then hands over to showStoppedState, which leaves the button in its
     * idle look.
     */
    override fun onPlayComplete(uri: Uri) {
        setProgress(100)
        showStoppedState()
    }

    /**
     * The running check means repeated start callbacks don't restart the wave animation.
     */
    fun showPlayingState() {
        val audioWave = findViewById<AudioWaveView>(ViewIds.audioWave)
        if (!audioWave.isRunning()) {
            audioWave.start()
        }

        val play = findViewById<ImageView>(ViewIds.img_play)
        play.setImageResource(R.drawable.icon_btn_pause)
    }

    /**
     * Stops the wave only if it is running, clears the progress bar and puts the play icon back,
     * so it can be called again safely.
     */
    fun showStoppedState() {
        val audioWave = findViewById<AudioWaveView>(ViewIds.audioWave)
        if (audioWave.isRunning()) {
            audioWave.stop()
        }
        setProgress(0)

        val play = findViewById<ImageView>(ViewIds.img_play)
        play.setImageResource(R.drawable.icon_btn_play)
    }

    /**
     * Clamps the value to 0..100 (150 becomes 100, -5 becomes 0). On API 24 (N) and above the bar
     * animates to the new value; older versions jump straight to it.
     */
    fun setProgress(progress: Int) {
        var p = progress
        if (p >= 100) p = 100 else if (p <= 0) p = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<ProgressBar>(ViewIds.progress_bar).setProgress(p, true)
        } else {
            findViewById<ProgressBar>(ViewIds.progress_bar).progress = p
        }
    }

    /**
     * Animates linearly over 1000 ms from the bar's current value to the clamped target. Each
     * frame truncates the float, so going from 20 to 50.5 ends with the bar at 50.
     */
    fun setProgressWithAnimation(progress: Float) {
        var progress = progress
        if (progress >= 100) progress = 100f else if (progress <= 0) progress = 0f
        val progressAnimator = ValueAnimator.ofFloat(
            findViewById<ProgressBar>(ViewIds.progress_bar).getProgress().toFloat(), progress
        )
        progressAnimator.setInterpolator(LinearInterpolator())
        progressAnimator.addUpdateListener { animation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                animation.animatedFraction
                findViewById<ProgressBar>(ViewIds.progress_bar).setProgress(
                    (animation.animatedValue as Float).toInt(), true
                )
            } else {
                findViewById<ProgressBar>(ViewIds.progress_bar).progress =
                    (animation.animatedValue as Float).toInt()
            }
        }
        progressAnimator.setDuration(1000)
        progressAnimator.start()
    }

    /**
     * Runs onPlayIdle first so that the spinner from onPlayPrepare is stopped and the play image
     * is visible again before it shows the pause icon.
     */
    override fun onPlayStart(uri: Uri) {
        onPlayIdle()
        showPlayingState()
    }

    /**
     * Starts the loading rotation and swaps the play image for the spinner until onPlayIdle or
     * onPlayStart undoes it.
     */
    override fun onPlayPrepare() {
        val imgLoading = findViewById<ImageView>(ViewIds.img_loading)
        imgLoading.startAnimation(AnimationUtils.getLoadingAnimation())

        findViewById<ImageView>(ViewIds.img_loading).showOrHide(true)
        findViewById<ImageView>(ViewIds.img_play).setVisible(false, true)
    }

    override fun onPlayIdle() {
        val imgLoading = findViewById<ImageView>(ViewIds.img_loading)
        // Stops the rotation started in onPlayPrepare before the spinner is hidden.
        imgLoading.clearAnimation()

        findViewById<ImageView>(ViewIds.img_loading).showOrHide(false)
        findViewById<ImageView>(ViewIds.img_play).setVisible(true)
    }

    override fun onPlayStop(uri: Uri) {
        showStoppedState()
    }

    /**
     * progress is a fraction: 0.437 becomes 43.7 and is truncated to 43. The callback is ignored
     * while the manager is not playing, so it can't move the bar after a reset.
     */
    override fun onPlayProgress(currentPos: Long, total: Long, progress: Float) {
        if (!AudioPlayManager.getInstance().isPlaying) return
        val progressPercent = progress * 100
        setProgress(progressPercent.toInt())
    }

}
