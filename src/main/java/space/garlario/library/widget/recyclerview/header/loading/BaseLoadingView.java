/*
 * Base for animated loading views. A subclass builds its paints in init(), which the constructor
 * calls. It supplies repeat settings and updateAnimation, and the latter receives each frame of
 * the linear ValueAnimator built by startAnimator. stopAnimator halts it, and detachment also
 * drops the reference. Both measure helpers fall back to 50 dp when the parent leaves the size
 * open.
 */
package space.garlario.library.widget.recyclerview.header.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画基类
 */
public abstract class BaseLoadingView extends View {
  public boolean running;

  public ValueAnimator animator;

  public BaseLoadingView(Context context) {
    this(context, null);
  }

  public BaseLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // init() runs inside this constructor, before the subclass's field initializers, so a subclass
    // field set in init must not carry an initializer or it will be overwritten.
    init();
  }

  public abstract void init();

  public abstract void setColor(int color);

  public abstract int getRepeatCount();

  public abstract int getRepeatMode();

  public abstract void updateAnimation(ValueAnimator animator);

  public int dpToPx(float dp) {
    // Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, plus 0.5, truncated to 138.
    return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
  }

  public boolean isRunning() {
    return running;
  }

  public final int measureHeight(int heightMeasureSpec) {
    int specSize;
    int specMode = MeasureSpec.getMode(heightMeasureSpec);
    specSize = MeasureSpec.getSize(heightMeasureSpec);
    int defaultDiameter = dpToPx(50.0F);
    switch (specMode) {
      case MeasureSpec.UNSPECIFIED:
        specSize = defaultDiameter;
        break;
      case MeasureSpec.AT_MOST:
        // Unbounded sizes take the 50 dp default; wrap sizes are capped at it and never exceed
        // the offered size.
        specSize = Math.min(defaultDiameter, specSize);
        break;
      case MeasureSpec.EXACTLY:
        break;
      default:
        specSize = 0;
        break;
    }
    return specSize;
  }

  /**
   * Same rules as measureHeight, applied to the width spec.
   */
  public final int measureWidth(int widthMeasureSpec) {
    int specSize;
    int specMode = MeasureSpec.getMode(widthMeasureSpec);
    specSize = MeasureSpec.getSize(widthMeasureSpec);
    int defaultDiameter = dpToPx(50.0F);
    switch (specMode) {
      case MeasureSpec.UNSPECIFIED:
        specSize = defaultDiameter;
        break;
      case MeasureSpec.AT_MOST:
        specSize = Math.min(defaultDiameter, specSize);
        break;
      case MeasureSpec.EXACTLY:
        break;
      default:
        specSize = 0;
        break;
    }
    return specSize;
  }


  public void startAnimator(float start, float end, long duration) {
    // Replaces the animator field without stopping the previous one, so call stopAnimator first,
    // as startIndeterminate does.
    animator = ValueAnimator.ofFloat(start, end);
    animator.setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    // Only RESTART and REVERSE are applied; any other value keeps the animator's default mode.
    if (ValueAnimator.RESTART == getRepeatMode()) {
      animator.setRepeatMode(ValueAnimator.RESTART);
    } else if (ValueAnimator.REVERSE == getRepeatMode()) {
      animator.setRepeatMode(ValueAnimator.REVERSE);
    }
    animator.setRepeatCount(getRepeatCount());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        updateAnimation(animation);
      }
    });
    if (!animator.isRunning()) animator.start();
    running = true;
  }

  public void stopAnimator() {
    if (animator != null) {
      clearAnimation();
      animator.setRepeatCount(0);
      animator.cancel();
      animator.end();
      // With the update listeners gone, updateAnimation is not called again; the animator object
      // stays, and startAnimator builds a new one.
      animator.removeAllUpdateListeners();
      running = false;
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimator();
    // Also drops other listeners and the reference, so a later startAnimator starts from a fresh
    // animator.
    if (animator != null) {
      animator.removeAllListeners();
      animator = null;
    }
  }




  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Replaces the dimensions the super call set, since setMeasuredDimension is what layout reads.
    int width = measureWidth(widthMeasureSpec);

    int height = measureHeight(heightMeasureSpec);

    setMeasuredDimension(width, height);
  }
}
