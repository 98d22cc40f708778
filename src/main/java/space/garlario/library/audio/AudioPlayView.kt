/*
 * A RelativeLayout for a voice message that switches between a spinning loading image and a play
 * or pause icon, next to a label showing a duration followed by two apostrophes. All constructors
 * chain to the three-argument one, which inflates the layout, so the child views exist before any
 * other method runs. Each show method calls stopLoading first, so the spinner is cleared before
 * the icon changes. totalTime is kept so that showStopped can restore it after updateVoicePeriod
 * has shown other values.
 */
package space.garlario.library.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import space.garlario.library.R

/**
 * 语音播放控件
 */
class AudioPlayView : RelativeLayout {

    /**
     * The setter also writes the label right away; for example, 12 shows as 12''.
     */
    var totalTime: Long = 0
        set(value) {
            value?.let {
                field = it
                findViewById<TextView>(R.id.voicePeriod).text = "${it}''"
            }
        }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr
    ) {
        initView()
    }


    /**
     * Clearing the animation stops the endless rotation from startLoading; the status icon is then
     * shown again in place of the spinner.
     */
    fun stopLoading() {
        findViewById<ImageView>(R.id.img_loading).clearAnimation()
        findViewById<ImageView>(R.id.playStatus).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.audio_play_view_layout, this)
    }

    /**
     * Builds a new animation on every call, then hides the status icon so only the spinner is
     * visible.
     */
    fun startLoading() {
        findViewById<ImageView>(R.id.img_loading).startAnimation(createRotateAnimation())
        findViewById<ImageView>(R.id.img_loading).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.playStatus).visibility = View.GONE
    }

    //显示播放图标
    fun showPlayIcon() {
        stopLoading()
        findViewById<ImageView>(R.id.playStatus).setImageResource(R.drawable.play_icon)
    }

    fun showPauseIcon() {
        stopLoading()
        findViewById<ImageView>(R.id.playStatus).setImageResource(R.drawable.pause_icon)
    }

    //停止的时候，显示总时长
    fun showStopped() {
        stopLoading()
        findViewById<ImageView>(R.id.playStatus).setImageResource(R.drawable.play_icon)
        // Puts the stored total back on the label, replacing any value set by updateVoicePeriod.
        findViewById<TextView>(R.id.voicePeriod).text = "${totalTime}''"
    }

    /**
     * Pivots at 0.5 of the view's own width and height, so the image turns around its center, one
     * turn every 700 ms, until stopLoading clears it.
     */
    fun createRotateAnimation(): RotateAnimation {
        val rotateAnimation = RotateAnimation(
            //旋转的开始位置(角度)
            0f,
            //旋转的结束位置(角度)
            360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        //这是一个匀速旋转的设置
        rotateAnimation.interpolator = LinearInterpolator()
        //无限循环
        rotateAnimation.repeatCount = Animation.INFINITE
        //动画持续时间
        rotateAnimation.duration = 700
        return rotateAnimation
    }

    /**
     * Changes only the label; totalTime keeps its value.
     */
    fun updateVoicePeriod(time: Long) {
        findViewById<TextView>(R.id.voicePeriod).text = "${time}''"
    }
}
