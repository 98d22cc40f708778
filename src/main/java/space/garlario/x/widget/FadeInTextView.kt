/*
 * Fades the view's alpha from 0 to 1 and back, 800 ms each way, without end. startFadeIn replaces
 * any running animator. cancel, which also runs on detach, stops the animator and restores full
 * opacity.
 */
package space.garlario.x.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that fades in and out over and over once started, until cancelled.
 */
class FadeInTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    fun startFadeIn() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun cancel() {
        animator?.cancel()
        animator = null
        // Without this reset, a cancelled text could stay at whatever alpha the fade had reached.
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }
}
