package space.garlario.library.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.callback.IntCallback;

/**
 * A wheel of text rows: drag to turn it, the row in the middle is the selection. The wheel goes
 * round, so the last row is followed by the first. The listener hears the index each time the
 * wheel settles.
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> dataList = new ArrayList<>();
    private int selectedIndex;
    /** Drag offset in pixels from the selected row; positive moves the rows down. */
    private float offset;
    private float lastY;
    private IntCallback loopListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setFakeBoldText(true);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(density);
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        if (selectedIndex >= this.dataList.size()) {
            selectedIndex = 0;
        }
        offset = 0;
        invalidate();
    }

    public int getInitPosition() {
        return selectedIndex;
    }

    /**
     * Selects the row without telling the listener.
     */
    public void setInitPosition(int initPosition) {
        if (initPosition >= 0 && initPosition < dataList.size()) {
            selectedIndex = initPosition;
            offset = 0;
            invalidate();
        }
    }

    public void setLoopListener(IntCallback loopListener) {
        this.loopListener = loopListener;
    }

    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ROWS : textPaint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 2.5f * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        if (size == 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            float y = centerY + i * row + offset;
            int index = Math.floorMod(selectedIndex + i, size);
            Paint paint = Math.abs(y - centerY) < row / 2 ? selectedPaint : textPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                while (offset > row / 2) {
                    offset -= row;
                    selectedIndex = Math.floorMod(selectedIndex - 1, dataList.size());
                }
                while (offset < -row / 2) {
                    offset += row;
                    selectedIndex = Math.floorMod(selectedIndex + 1, dataList.size());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (loopListener != null) {
                    loopListener.onResult(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
