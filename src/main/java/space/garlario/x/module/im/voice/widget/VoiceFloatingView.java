/*
 * Draws a draggable floating call badge in an overlay window: a phone icon on a rounded white card
 * over a side-specific background, with the call status or elapsed time below it. initView creates
 * the window parameters, scaled bitmaps, paints and sizes. show adds the view to the WindowManager
 * and hide removes it, with isAttached tracking which is current. Dragging moves the window and
 * sets direction to move; releasing snaps it to the nearer left or right edge, which picks the
 * background and card offset drawBackground uses. setConnectTime starts a handler loop that
 * rewrites the status text every second and redraws.
 */
package space.garlario.x.module.im.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import space.garlario.x.R;

import app.account.nav.DateUtil;

/**
 * 类似于系统来电消息的TRTC语音通话电话图标
 */
public class VoiceFloatingView extends View {

    /**
     * These are the sizes of the scaled background bitmaps and the size onMeasure asks for.
     */
    public int bgWidth;           // 电话图标的所在区域宽度
    public int bgHeight;         // 电话图标的所在区域高度

    public int touchStartX;     // 手指按下时X坐标
    public int touchStartY;     // 手指按下时Y坐标

    /**
     * drawBackground resets offsetX for each direction, while offsetY keeps the value set in
     * initSizes.
     */
    public int offsetX;        // 图标在区域内的X偏移量
    public int offsetY;        // 图标在区域内的Y偏移量
    /**
     * Size of the white rounded card drawn inside the background.
     */
    public int viewWidth;
    public int viewHeight;
    public int cornerRadius;    // 绘制图片时四个角的圆角大小

    public int screenWidth;           // 屏幕宽度
    /**
     * Orientation at the last metrics update; a mismatch in onTouchEvent refreshes screenWidth.
     */
    public int orientation;          // 设备方向

    public int measuredWidth;       // 测量后的实际绘制宽度
    public int measuredHeight;     // 测量后的实际绘制高度

    public boolean isAttached;

    public Bitmap iconBitmap;           // 图标位图
    public Bitmap leftBgBitmap;        // 左侧电话背景位图
    public Bitmap rightBgBitmap;      // 右侧电话背景位图

    public Paint bgPaint;            // 四个角的圆角对象
    public Paint textPaint;                // 电话状态信息的画笔

    public Rect textBounds = new Rect();       // 电话状态信息所在区域
    /**
     * getContext() works in a field initializer because super(context) has already run. This text
     * is shown until setConnectTime starts the timer.
     */
    public String statusText = getContext().getString(R.string.wait_to_connect);     // 电话状态消息

    // 图标与屏幕边缘对齐的方向
    public Direction direction = Direction.right;

    public int connectTime = 0; // 通话时间
    /**
     * Every tick uses this same what value, so one message id identifies the timer loop.
     */
    public int messageWhat = 0; // Handler的Message.what

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, so ticks
     * run there. Each tick formats the current count, increments it and schedules the next tick
     * one second later.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text shows the count before the increment, so setConnectTime(30) first displays
            // 30 formatted, then 31 a second later.
            statusText = DateUtil.INSTANCE.formatDuration(connectTime);
            connectTime++;
            sendEmptyMessageDelayed(messageWhat, 1000);
            invalidate();
        }
    };

    public VoiceFloatingView(Context context) {
        super(context);
        initView();
    }

    // 设置通话时间
    public void setConnectTime(int time) {
        this.connectTime = time;
        // The first tick is sent at once instead of after a second.
        timerHandler.sendEmptyMessage(this.messageWhat);
    }

    public int getConnectTime() {
        return connectTime;
    }

    // 隐藏图标显示
    public void hide() {
        // Skips removal when the view is not attached; WindowManager.removeView throws for a view
        // it does not hold.
        if (isAttached) {
            windowManager.removeView(this);
            isAttached = false;
        }
    }

    // 自定义绘制测量数据
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //根据测量模式重新设置View的实际宽高
        measuredWidth = measureDimension(bgWidth, widthMeasureSpec);
        measuredHeight = measureDimension(bgHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 按照电话图标的摆放位置（左侧、右侧或拖动中）绘制对应的背景
     */
    public final void drawBackground(Canvas canvas) {
        // Clears to transparent first, so nothing shows outside the bitmaps.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        switch (direction) {
            case left:
                // The card sits 5dp in on the left background and 28.5dp in on the right one.
                // While moving, offsetX keeps its last value.
                offsetX = UIUtil.dip2px(getContext(), 5);
                canvas.drawBitmap(leftBgBitmap, 0, 0, null);
                break;
            case right:
                offsetX = UIUtil.dip2px(getContext(), 28.5);
                canvas.drawBitmap(rightBgBitmap, 0, 0, null);
                break;
            case move:
                canvas.drawBitmap(rightBgBitmap, 0, 0, null);
                break;
            default:
                break;
        }
        bgPaint.setColor(Color.WHITE);
        // drawStatusText positions its content from these same offsets, so both must agree on the
        // card's place.
        canvas.drawRoundRect(offsetX, offsetY, offsetX + viewWidth, offsetY + viewHeight, cornerRadius, cornerRadius, bgPaint);
    }

    // 绘制电话通话信息
    public final void drawStatusText(Canvas canvas) {
        // 计算底部文字的Y偏移量，使它们居中显示
        int padding = UIUtil.dip2px(getContext(), 3);
        textPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
        // Centres the icon, padding and text as one block in the card. E.g. with a card height of
        // 180, icon 66, padding 9 and text height 33 px, the icon starts (180-66-9-33)/2 = 36 px
        // below offsetY.
        int iconOffsetY = (viewHeight - iconBitmap.getHeight() - padding - textBounds.height()) / 2 + offsetY;
        // drawText takes a baseline, so adding the text height puts the text's bottom at the
        // bottom of the block.
        int textOffsetY = iconOffsetY + iconBitmap.getHeight() + padding + textBounds.height();

        // 绘制图标
        int iconOffsetX = (viewWidth - iconBitmap.getWidth()) / 2 + offsetX;
        canvas.drawBitmap(iconBitmap, iconOffsetX, iconOffsetY, null);

        int textOffsetX = (viewWidth - textBounds.width()) / 2 + offsetX;
        canvas.drawText(statusText, textOffsetX, textOffsetY, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background goes first, so the card, icon and text are drawn over it.
        drawBackground(canvas);
        drawStatusText(canvas);
    }

    public void show() {
        if (!isAttached) {
            // A window still at 0,0 and facing right is taken as never placed and moved to the
            // right edge; a left-snapped window at 0,0 stays where it is.
            if (layoutParams.x == 0 && layoutParams.y == 0
                    && direction == Direction.right) {
                layoutParams.x = screenWidth - bgWidth; // 默认位置在右侧
                layoutParams.y = 0;
            }
            // A view hidden mid-drag is snapped to an edge again before it is shown.
            if (direction == Direction.move) {
                snapToEdge(layoutParams.x, layoutParams.y);
            }
            windowManager.addView(this, layoutParams);
            isAttached = true;
        }
    }

    /**
     * 重写 onTouchEvent() 方法，实现点击拖动图标屏幕的功能。
     * 同时，当点着电话图标拖动的时候，电话图标会紧挨着手指并一起移动。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (windowManager != null) {
            Configuration newConfig = getResources().getConfiguration();
            // Rotation changes the width used for snapping, so it is re-read before the touch is
            // handled.
            if (newConfig.orientation != this.orientation) {
                this.updateScreenMetrics();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so they stay stable while the
                    // window itself moves.
                    touchStartX = (int) event.getRawX();
                    touchStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int touchMoveX = (int) event.getRawX();
                    int touchMoveY = (int) event.getRawY();
                    int movedX = touchMoveX - touchStartX;
                    int movedY = touchMoveY - touchStartY;
                    // Moves under 15 px on both axes are ignored and touchStart is not updated, so
                    // small moves add up. E.g. 10 px and then 8 px more moves the window 18 px at
                    // once.
                    if (Math.abs(movedX) < 15 && Math.abs(movedY) < 15) {
                        return super.onTouchEvent(event);
                    }
                    touchStartX = touchMoveX;
                    touchStartY = touchMoveY;
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;
                    // Only the left and top are clamped, at 0.
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    }
                    if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    }
                    // Switching to move redraws once, with the right background and the card at
                    // its last offset.
                    if (this.direction != Direction.move) {
                        this.direction = Direction.move;
                        invalidate();
                    }
                    //更新浮动窗口位置参数
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // 松手后贴到最近的屏幕边缘
                    if (this.direction == Direction.move) {
                        // 如果让拖动的窗口悬空，可以将这部分代码去掉
                        snapToEdge((int) event.getRawX(), (int) event.getRawY());
                        invalidate();
                        windowManager.updateViewLayout(VoiceFloatingView.this, layoutParams);
                        // Returning true without calling super keeps a drag from also counting as
                        // a click.
                        return true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    // 根据屏幕方向更新屏幕宽度
    public final void updateScreenMetrics() {
        orientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    //根据测量模式重新设置View的实际宽高
    public final int measureDimension(int size, int measureSpec) {
        // EXACTLY takes the spec size, AT_MOST caps the wanted size, and UNSPECIFIED uses the
        // wanted size as is. E.g. wanting 300 under AT_MOST 250 gives 250.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            default:
                result = size;
                break;
        }
        return result;
    }

    /**
     * 电话图标的背景有左侧和右侧，与之对应的也有三个状态。
     * 通过 snapToEdge() 方法来贴在屏幕的左右两侧，
     * 当电话图标移动到屏幕一半时，左右切换。
     */
    public final void snapToEdge(int x, int y) {
        // An x of exactly half the width snaps left. Right placement uses the measured width,
        // which is 0 before the first measure pass.
        if (x > screenWidth/2) {
            direction = Direction.right;
            layoutParams.x = screenWidth - this.getMeasuredWidth();
        } else {
            direction = Direction.left;
            layoutParams.x = 0;
        }
    }

    /**
     * 初始化右侧和左侧背景位图和对应的屏幕相关尺寸
     */
    public final void initView() {
        // From Android 8.0 the overlay type is TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is used
        // before that; both need the draw-over-other-apps permission.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the badge reach the windows beneath, and
        // NOT_FOCUSABLE leaves key input with them.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        bgHeight = UIUtil.dip2px(getContext(), 106);
        bgWidth = UIUtil.dip2px(getContext(), 100);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = getResources().getDrawable(R.drawable.voice_floating_view_call_icon);
        // The casts require these drawables to be bitmap resources; any other drawable type throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

        Bitmap icon = bitmapDrawable.getBitmap();
        // 缩小位图
        iconBitmap = Bitmap.createScaledBitmap(icon, UIUtil.dip2px(getContext(), 22), UIUtil.dip2px(getContext(), 22), true);

        Drawable leftBgDrawable = getResources().getDrawable(R.drawable.voice_floating_view_call_left_bg);
        BitmapDrawable leftBgDrawabletmp = (BitmapDrawable) leftBgDrawable;
        Bitmap leftBg = leftBgDrawabletmp.getBitmap();
        // Both backgrounds are scaled to the view's exact size, so they fill it when drawn at 0,0.
        leftBgBitmap = Bitmap.createScaledBitmap(leftBg, bgWidth, bgHeight, true);

        Drawable rightBgDrawable = getResources().getDrawable(R.drawable.voice_floating_view_call_right_bg);
        BitmapDrawable rightBgDrawableTmp = (BitmapDrawable) rightBgDrawable;
        Bitmap rightBg = rightBgDrawableTmp.getBitmap();
        rightBgBitmap = Bitmap.createScaledBitmap(rightBg, bgWidth, bgHeight, true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#7CD253"));
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getContext().getResources().getDisplayMetrics()));

        // initSizes must run before the first draw because both draw methods read its values, and
        // updateScreenMetrics needs windowManager, which is set at the top.
        this.initSizes();
        this.updateScreenMetrics();
    }

    /**
     * 通过 initSizes() 方法来计算绘制图标的偏移量和大小
     */
    public final void initSizes() {
        // The card is 66x60dp inside a 100x106dp background and 23dp from the top. E.g. on the
        // right side it spans 28.5dp to 94.5dp across.
        offsetY = UIUtil.dip2px(getContext(), 23);
        offsetX = UIUtil.dip2px(getContext(), 28.5);
        viewWidth = UIUtil.dip2px(getContext(), 66);
        viewHeight = UIUtil.dip2px(getContext(), 60);

        cornerRadius = UIUtil.dip2px(getContext(), 12);
    }

    /**
     * left and right mean snapped to that screen edge; move means the badge is being dragged.
     */
    public enum Direction {
        left, right, move
    }
}
