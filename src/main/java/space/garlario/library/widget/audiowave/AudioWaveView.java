/*
 * Draws a row of filled bars that pulse like an audio level meter. Each bar's half-height is
 * |sin(angle)| times half the view height. A Handler tick adds 30 degrees to every angle every 200
 * ms, redraws, then schedules itself again. start() begins that loop, reset() and detachment end
 * it, and onMeasure sets the sizes onDraw reads.
 */
package space.garlario.library.widget.audiowave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import lib.util.ui.size.SizeUtils;

import app.res.StyleableIds;

public class AudioWaveView extends View {
  public Paint paint;

  /**
   * Phase of each bar in degrees; its length must match waveCount, so call initAngles after
   * changing waveCount.
   */
  public double[] angles;

  public int width;

  public int centerY;

  public float barWidth;

  public float height;

  public int waveCount = 9;

  public final int barSpacing = SizeUtils.dpToPx(2.0F);

  public float verticalOffset = 0f;

  // px
  public float padding = 0f; // 默认不留白

  /**
   * Bound to the looper of the thread that builds the view; each message schedules the next, so
   * the animation runs until message 0 is removed.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      for (int i = 0; i < waveCount; i++) {
        angles[i] = (angles[i] + 30) % 360;
      }
      invalidate();
      handler.sendEmptyMessageDelayed(0, 200);
    }
  };

  public int waveColor;

  public AudioWaveView(Context context) {
    this(context, null);
  }

  public AudioWaveView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.AudioWaveView, defStyleAttr, 0);
    waveColor = ta.getColor(StyleableIds.AudioWaveView_waveColor, Color.parseColor("#FB0031"));
    waveCount = ta.getInt(StyleableIds.AudioWaveView_waveCount, 9);
    ta.recycle();
    initPaint();
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setColor(waveColor);
    paint.setStyle(Paint.Style.FILL);
    initAngles();
  }

  public final void initAngles() {
    // Spreads starting phases evenly while leaving out 0 and 360: with 9 bars, split is 36 and the
    // angles are 36, 72, ... 324.
    int split = 360 / (waveCount + 1);
    angles = new double[waveCount];
    for (int i = 0; i < waveCount; i++) {
      angles[i] = (i + 1) * split;
    }
  }

  public void start() {
    // Clearing first keeps repeated start() calls from running two loops at double speed.
    handler.removeMessages(0);
    handler.sendEmptyMessageDelayed(0,200);
  }

  public void reset() {
    initAngles();
    handler.removeMessages(0);
    invalidate();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the self-scheduling tick so it no longer fires for a detached view.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < waveCount; i++) {

      // With height 100 and angle 90, yOffset is 50 and the bar spans 0 to 100; near 0 or 180
      // degrees it shrinks to almost nothing.
      float yOffset = (float) Math.abs(Math.sin(angles[i] * Math.PI / 180)) * height / 2f;

      canvas.drawRect(
          padding + (barWidth + barSpacing) * i,
          centerY - height / 2f - yOffset - verticalOffset,
          padding + barWidth + (barWidth + barSpacing) * i,
          centerY - height / 2f + yOffset - verticalOffset,
          paint
      );

    }
  }


  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    width = MeasureSpec.getSize(widthMeasureSpec);
    height = centerY = MeasureSpec.getSize(heightMeasureSpec);
    // Divides what is left after the gaps and both paddings: width 200, spacing 6 px, 9 bars and
    // no padding give (200 - 48) / 9, about 16.9 px per bar.
    barWidth = (width - barSpacing * (waveCount - 1) - padding * 2) / waveCount;

  }
}
