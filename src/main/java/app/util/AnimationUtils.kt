package app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

object AnimationUtils {

    /**
     * Endless turn around the view's centre, once a second, for loading spinners. A new animation
     * each call, so two spinners never share one.
     */
    fun getLoadingAnimation(): Animation {
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Moves a pointing hand back and forth between its origin and origin + translate (pixels),
     * without end.
     */
    fun floatHand(view: View, originX: Float, translateX: Float, originY: Float, translateY: Float) {
        view.startAnimation(TranslateAnimation(originX, originX + translateX, originY, originY + translateY).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    /**
     * Fades the view from one alpha to another and then runs onEnd.
     */
    fun fadeAlpha(view: View, from: Float, to: Float, onEnd: () -> Unit) {
        view.alpha = from
        view.animate().alpha(to).setDuration(300).withEndAction { onEnd() }.start()
    }
}
