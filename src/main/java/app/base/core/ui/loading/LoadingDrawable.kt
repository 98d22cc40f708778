/*
 * Draws a round-capped 270-degree arc that a ValueAnimator turns once a second, without end. The
 * animator writes startAngle and invalidates, and draw reads that angle, so the arc only moves
 * between start and stop. Alpha and colour filter are applied to the same Paint that draws the
 * arc.
 */
package app.base.core.ui.loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A turning arc in the given colour and stroke width, drawn inside the bounds.
 */
class LoadingDrawable(color: Int, strokeWidth: Int) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        this.color = color
        this.strokeWidth = strokeWidth.toFloat()
    }

    private val arcBounds = RectF()

    private var startAngle = 0f

    /**
     * Runs linearly from 0 to 360 over each 1000 ms and repeats forever; each frame's value is the
     * arc's start angle in degrees.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            startAngle = it.animatedValue as Float
            // A view only redraws for drawables it knows, so the host view is asked directly.
            val host = callback
            if (host is View) host.invalidate() else invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // Insetting by half the stroke keeps the stroke inside the bounds. With a 10 px stroke on
        // bounds of 0 to 100, the arc's oval runs from 5 to 95.
        val half = paint.strokeWidth / 2
        arcBounds.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        canvas.drawArc(arcBounds, startAngle, 270f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // An already started animator is left alone, so repeated start calls don't throw the arc
        // back to angle 0.
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning
}
