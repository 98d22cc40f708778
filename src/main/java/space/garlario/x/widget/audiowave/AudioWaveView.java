/*
 * Draws a row of vertical bars around one horizontal centre line and animates them like a level
 * meter. Each bar's half-height is the absolute sine of its angle times half the view height.
 * start posts a message every 200 ms that advances every angle by 30 degrees and redraws. stop
 * cancels that message and restores the initial angles. Before the first measure pass the width
 * and height fields are zero, so the bars have no width.
 */
package space.garlario.x.widget.audiowave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import space.garlario.x.R;

import app.ui.ids.StyleableAttrs;

/**
 * 音频背景波状图
 */

public class AudioWaveView extends View {
	public Paint paint;
	public int barCount = 9;
	public int barGap = 6;
	public float verticalOffset = 0;
	public float horizontalOffset = 10;
	public int viewWidth, viewHeight;
	public float maxBarHeight, lowAmplitude, midAmplitude;
	public float barWidth;
	public boolean running = false;
	/**
	 * Holds the phase in degrees for each bar. Bars beyond the nine entries reuse them in order
	 * through i % angles.length.
	 */
	public int[] angles;

	public AudioWaveView(Context context) {
		this(context, null);
	}

	public AudioWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public Handler animationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			for (int i = 0; i < angles.length; i++) {
				// Adding 30 and wrapping at 360 means 345 becomes 15. Because the absolute sine
				// repeats every 180 degrees, the bar shapes repeat every 6 ticks, which is 1.2 s.
				angles[i] = (angles[i] + 30) % 360;
			}
			invalidate();
			// The handler reschedules itself, so the loop keeps running until stop or detach
			// removes the pending message.
			animationHandler.sendEmptyMessageDelayed(0, 200);
		}
	};

	public final void init(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AudioWaveView);
		int defaultColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.white);
		// Reads attributes by position in StyleableAttrs.AudioWaveView: index 2 for the count, 3
		// for the gap and 1 for the colour. Those indices must match the order of that array. The
		// defaults are 9 bars, a 5 px gap and white.
		barCount = typedArray.getInt(2, 9);
		barGap = (int) typedArray.getDimension(3, 5);
		paint = new Paint();
		paint.setColor(typedArray.getColor(1, defaultColor));
		paint.setStyle(Paint.Style.FILL);
		resetAngles();
		typedArray.recycle();
	}

	public final void resetAngles() {
		angles = new int[]{
				30, 45, 90,
				135, 150, 225,
				270, 315, 330,
		};
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		// The first advance comes 200 ms after start, so the bars begin from the initial pose.
		animationHandler.sendEmptyMessageDelayed(0, 200);
	}

	public void stop() {
		running = false;
		resetAngles();
		// Dropping the pending what-0 message breaks the self-posting chain, and invalidate
		// redraws the reset pose.
		animationHandler.removeMessages(0);
		invalidate();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing every message stops the loop from redrawing a view that has been detached.
		animationHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < barCount; i++) {
			int angleIndex = i % angles.length;
			double angle = angles[angleIndex];
			double rad = Math.PI * angle / 180;
			float sin = (float) Math.abs(Math.sin(rad));
			// Example with a view 100 px high: 30 degrees gives sine 0.5 and a half-height of 25,
			// which matches lowAmplitude (alpha 178). 45 degrees gives about 35.4, which matches
			// midAmplitude (alpha 229). Every other height is drawn opaque.
			final float barHeight = maxBarHeight * sin / 2;
			if (barHeight == lowAmplitude) {
				paint.setAlpha(178);
			} else if (barHeight == midAmplitude) {
				paint.setAlpha(229);
			} else {
				paint.setAlpha(255);
			}
			// Bars start horizontalOffset from the left edge and step by barWidth + barGap.
			float left = horizontalOffset + (barWidth + barGap) * i;
			float top = viewHeight - maxBarHeight / 2 - barHeight - verticalOffset;
			float right = horizontalOffset + barWidth + (barWidth + barGap) * i;
			float bottom = viewHeight - maxBarHeight / 2 + barHeight - verticalOffset;
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		maxBarHeight = viewHeight;
		// The width left after both side offsets and all gaps is split evenly. Example: 200 px
		// wide, 9 bars, gap 6 gives (200 - 48 - 20) / 9, about 14.7 px per bar.
		barWidth = (viewWidth - barGap * (barCount - 1) - horizontalOffset * 2) / (float) barCount;
		// These are the half-heights at 30 and 45 degrees, which onDraw compares against to pick
		// the alpha.
		lowAmplitude = (float) Math.abs(Math.sin(Math.PI / 6)) * maxBarHeight / 2;
		midAmplitude = (float) Math.abs(Math.sin(Math.PI / 4)) * maxBarHeight / 2;
		float highAmplitude = (float) Math.abs(Math.sin(Math.PI / 2)) * maxBarHeight / 2;
	}
}
