/*
 * Button that swaps its text for a spinning LoadingDrawable while the loading flag is set. The
 * text present at construction is cached in buttonText. Every onDraw re-applies either empty text
 * or that cache, so the cache, not getText(), decides what shows. startLoading, stopLoading or the
 * lb_isLoading attribute set the flag.
 */
package space.garlario.library.widget.loadingbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.base.core.ui.loading.LoadingDrawable;
import app.res.ColorRes;
import app.res.StyleableIds;

/**
 * 带有loading状态的button
 *
 * */
public class LoadingButton extends AppCompatButton {

  // loading节点的绘制颜色
  public int loadingColor;
  // loading节点的绘制大小
  public int strokeWidth = 10;

  // 节点与button的距离
  public int inset = 15;
  // 是否在加载中
  public boolean loading = false;

  /**
   * Null until the first loading frame; its bounds are fixed from the size at that frame.
   */
  public LoadingDrawable loadingDrawable;

  public Canvas canvas; // 画布

  // 按钮文字，记录原始的文字
  public String buttonText = "";

  /******************************
   **********  初始化代码块   *********
   ******************************/
  @SuppressLint("ClickableViewAccessibility")
  public LoadingButton(Context context) {
    super(context);
    cacheButtonText();
  }

  @SuppressLint("ClickableViewAccessibility")
  public LoadingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    cacheButtonText();
    readAttributes(context, attrs);
  }

  @SuppressLint("ClickableViewAccessibility")
  public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    cacheButtonText();
    readAttributes(context, attrs);
  }

  /******************************
   ********** Getter、Setter代码块 *********
   ******************************/

  public String getButtonText() {
    return buttonText;
  }

  private void setLoading(boolean isLoading) {
    loading = isLoading;
    if (loading) {
      // The spinner is drawn by onDraw, on the frame's own canvas.
      invalidate();
      setText("");
    } else {
      // An empty cache leaves the current text in place, which is the empty text set while
      // loading.
      if (buttonText.length() != 0) {
        setText(buttonText);
      }
    }
  }

  // 暴露出来给外面用的设置button文本的函数，由于button会不停的设置置空quanbu文本，所以需要重写
  public void setButtonText(String buttonText) {
    // Only updates the cache; the new text appears on the next draw while not loading.
    this.buttonText = buttonText;
  }

  // 缓存button的原始文字
  public final void cacheButtonText() {
    // Runs after the super constructor, so it captures text set in XML; the one-argument
    // constructor never reads lb_isLoading, leaving loading false.
    this.buttonText = getText().toString();
  }

  // 读取attrs并设置加载状态
  public final void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.LoadingButton);
    if (null == typedArray) return;
    // Walks only the attributes actually set; lb_isLoading is the only one read, defaulting to
    // false.
    for (int i = 0; i < typedArray.getIndexCount(); i++) {
      int attr = typedArray.getIndex(i);
      if (attr == StyleableIds.LoadingButton_lb_isLoading) {
        loading = typedArray.getBoolean(attr, false);
      }
    }
    typedArray.recycle();
  }

  /******************************
   ********** 功能用法相关代码块 ***********
   ******************************/

  // 开启加载动画
  public void startLoading() {
    setLoading(true);
  }

  // 结束加载动画
  public void stopLoading() {
    setLoading(false);
  }

  // 绘制loading
  public final void drawLoading(Canvas canvas) {
    if (loadingDrawable == null) {
      // Centers a square as tall as the button, then shrinks it by inset on each side: a 300x100
      // button gives offset 100 and bounds 115, 15, 185, 85.
      int offset = (getWidth() - getHeight()) / 2;
      loadingColor = getResources().getColor(ColorRes.white);
      loadingDrawable = new LoadingDrawable(loadingColor, strokeWidth);
      loadingDrawable.setBounds(offset + inset, inset, getWidth() - offset - inset, getHeight() - inset);
      // This creation frame returns without drawing, so the spinner first appears on a later draw.
      loadingDrawable.setCallback(this);
      loadingDrawable.start();
      return;
    }
    loadingDrawable.draw(canvas);
  }

  /******************************
   *********** View生命周期代码块 ***********
   ******************************/
  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // Holds the last frame's canvas, or null before the first draw.
    this.canvas = canvas;
    if (loading) {
      drawLoading(canvas);
      // Reasserting the text each frame keeps it in step with the flag, including a loading state
      // set from XML before any startLoading call.
      setText("");
    } else {
      if (buttonText.length() != 0) {
        setText(buttonText);
      }
    }
  }
}
