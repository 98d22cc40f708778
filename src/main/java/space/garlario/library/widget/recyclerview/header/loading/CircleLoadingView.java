/*
 * Draws a circular track with an arc that starts at 12 o'clock and sweeps currentProgress degrees,
 * up to 360. startIndeterminate switches to mode 2 and loops a 0 to 360 animator every 1000 ms
 * whose value rotates the canvas, so the arc spins at its current length. setCurrentProgress
 * returns to mode 1, where rotation is ignored while the animator keeps running until
 * stopAnimator.
 */
package space.garlario.library.widget.recyclerview.header.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形loading控件
 *
 */
public class CircleLoadingView extends BaseProgressLoadingView {
  public Paint trackPaint;
  public Paint progressPaint;
  public RectF arcBounds;
  public float rotation;

  public CircleLoadingView(Context context) {
    super(context);
  }

  public CircleLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getDefaultMaxProgress() {
    return 360;
  }

  /**
   * Called from the base constructor, so both paints exist before any color setter; defaults are a
   * black track and red progress with 2 dp strokes.
   */
  @Override
  public void init() {
    trackPaint = new Paint();
    trackPaint.setAntiAlias(true);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setColor(Color.BLACK);
    trackPaint.setStrokeWidth(dpToPx(2));

    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setColor(Color.RED);
    progressPaint.setStrokeWidth(dpToPx(2));
  }

  @Override
  public void updateAnimation(ValueAnimator animator) {
    rotation = (float) animator.getAnimatedValue();
    postInvalidate();
  }

  /**
   * 设置颜色
   *
   * @param trackColor    背景色
   * @param progressColor 进度条颜色
   */
  public void setColors(int trackColor, int progressColor) {
    trackPaint.setColor(trackColor);
    progressPaint.setColor(progressColor);
    postInvalidate();
  }

  /**
   * 开始不确定动画
   */
  public void startIndeterminate() {
    stopAnimator();
    setMode(2);
    startAnimator(0, 360, 1000);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Integer halves: a 101 px wide view gives centerX 50; moving the origin to the center makes
    // the arc bounds symmetric.
    float centerX = getWidth() / 2;
    float centerY = getHeight() / 2;
    canvas.translate(centerX, centerY);
    int offset = 10;
    if (arcBounds == null) {
      // Created once and refreshed from the current size on every draw.
      arcBounds = new RectF();
    }
    // A 100x100 view gives bounds from -40 to 40 and a circle of radius 40; the circle's radius
    // follows the width alone.
    arcBounds.set(-centerX + offset, -centerY + offset, centerX - offset, centerY - offset);
    canvas.drawCircle(0, 0, centerX - offset, trackPaint);

    if (mode == 1) {
      canvas.drawArc(arcBounds, -90, currentProgress, false, progressPaint);
    } else {
      canvas.rotate(rotation);
      canvas.drawArc(arcBounds, -90, currentProgress, false, progressPaint);
    }
  }

  @Override
  public void setColor(int color) {
    // Only the progress color changes; setColors sets both.
    progressPaint.setColor(color);
    postInvalidate();
  }

  @Override
  public int getRepeatCount() {
    return ValueAnimator.INFINITE;
  }

  @Override
  public int getRepeatMode() {
    return ValueAnimator.RESTART;
  }
}
