/*
 * Adds a determinate progress value to the loading base; maxProgress comes from the subclass via
 * getDefaultMaxProgress, and setting progress switches to mode 1.
 */
package space.garlario.library.widget.recyclerview.header.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 进度动画view基类
 */
public abstract class BaseProgressLoadingView extends BaseLoadingView {
  //当前进度
  public int currentProgress = 0;
  //最大进度
  public int maxProgress = 0;
  //进度模式 1--进度动画模式 2--固定样式动画
  public int mode = 1;

  public BaseProgressLoadingView(Context context) {
    this(context, null);
  }

  public BaseProgressLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maxProgress = getDefaultMaxProgress();
  }

  public abstract int getDefaultMaxProgress();

  public int getCurrentProgress() {
    return currentProgress;
  }

  public int getMaxProgress() {
    return maxProgress;
  }

  /**
   * 设置当前进度
   *
   * @param progress 当前进度
   */
  public void setCurrentProgress(int progress) {
    setMode(1);
    // Caps at maxProgress but not at zero: with max 360, 400 becomes 360 while -5 stays -5;
    // postInvalidate allows calls from any thread.
    currentProgress = progress > maxProgress ? maxProgress : progress;
    postInvalidate();
  }

  /**
   * 设置模式
   *
   * @param mode 模式类型
   */
  public void setMode(int mode) {
    this.mode = mode;
  }
}
