/*
 * A vertical layout that shows text in a child TextView and, when the text runs past
 * maxCollapsedLines, adds a toggle that animates between a truncated and a full height. setText
 * marks the view for measuring. The next onMeasure then lays out the text with no line limit,
 * records fullHeight, and if collapsed clamps the line count and records collapsedHeight and the
 * space below the text. A click on the text or the toggle flips collapsed, updates the toggle
 * label and icon, and runs ExpandAnimation, which resizes both the text and this layout frame by
 * frame. Touches to the children are intercepted until the animation ends.
 */
package space.garlario.library.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleableIds;
import app.ui.ids.ViewIds;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Defaults come from initAttributes: 8 lines and 300 ms.
     */
    public int maxCollapsedLines;
    public int animDuration;
    /**
     * In pixels; it is applied with COMPLEX_UNIT_PX in bindViews.
     */
    public int contentTextSize;
    public float lineSpacingMultiplier;
    public int contentTextColor;
    /**
     * 0, 1 and 2 map to start, center and end; any other value leaves the toggle's gravity unset.
     */
    public int iconGravity;
    public int expandCollapseTextColor;

    public TextView expandableText;
    public TextView expandCollapseView;

    public Drawable expandIcon;
    public Drawable collapseIcon;

    public String expandText;
    public String collapseText;

    public boolean collapsed = true;

    /**
     * Optional; when non-null, onClick stores the new collapsed value under position.
     */
    public SparseBooleanArray expandStates;
    public int position;

    /**
     * Set by setText and cleared by the next onMeasure that actually measures, so the text is
     * measured once per setText.
     */
    public boolean needsMeasure;
    /**
     * collapsedHeight is the height of this whole layout when collapsed; fullHeight is the text
     * view's height with every line shown.
     */
    public int collapsedHeight;
    public int fullHeight;
    /**
     * The height of this layout minus the text view's height, meaning the toggle plus margins. The
     * animation subtracts it to get the text's max height.
     */
    public int bottomSpace;

    public OnExpandStateChangeListener stateListener;

    /**
     * True while an animation runs; onInterceptTouchEvent returns it so the children get no
     * touches during that time.
     */
    public boolean interceptTouch;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Needs the children inflated by initAttributes and the attribute values read there.
     */
    public final void bindViews() {
        expandableText = (TextView) findViewById(ViewIds.expandable_text);
        expandableText.setTextColor(contentTextColor);
        expandableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        expandableText.setLineSpacing(0F, lineSpacingMultiplier);
        expandableText.setOnClickListener(this);

        expandCollapseView = (TextView) findViewById(ViewIds.expand_collapse);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.INSTANCE.dpToPxForContext(getContext(), 8f);

        // For example, the default iconGravity of 2 puts the toggle at the end, below the text.
        if (iconGravity == 0) {
            layoutParams.gravity = Gravity.START;
        } else if (iconGravity == 1) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (iconGravity == 2) {
            layoutParams.gravity = Gravity.END;
        }

        expandCollapseView.setLayoutParams(layoutParams);
        expandCollapseView.setText(collapsed ? expandText : collapseText);
        expandCollapseView.setTextColor(expandCollapseTextColor);
        expandCollapseView.setTextSize(12);

        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, collapsed ? expandIcon : collapseIcon, null);
        expandCollapseView.setCompoundDrawablePadding(0);
        expandCollapseView.setOnClickListener(this);
    }

    /**
     * Returns an empty string before bindViews has found the text view.
     */
    public CharSequence getText() {
        if (expandableText == null) {
            return "";
        }
        return expandableText.getText();
    }

    /**
     * Inflates the children into this view, then reads the attributes and falls back to the
     * bundled icons and strings when they are missing. The view starts as GONE and only becomes
     * visible once setText gets non-empty text. The TypedArray is recycled after the last read.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {

        LayoutInflater.from(context).inflate(LayoutRes.expandabletextview, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(GONE);

        TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableIds.ExpandableTextView);
        maxCollapsedLines = a.getInt(StyleableIds.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = a.getInt(StyleableIds.ExpandableTextView_animDuration, 300);
        // The default of 16 is passed as raw pixels, not as dp.
        contentTextSize = a.getDimensionPixelSize(StyleableIds.ExpandableTextView_contentTextSize, 16);
        lineSpacingMultiplier = a.getFloat(StyleableIds.ExpandableTextView_contentLineSpacingMultiplier, 1.0F);
        contentTextColor = a.getColor(StyleableIds.ExpandableTextView_contentTextColor, 0XFF000000);

        expandIcon = a.getDrawable(StyleableIds.ExpandableTextView_expandDrawable);
        collapseIcon = a.getDrawable(StyleableIds.ExpandableTextView_collapseDrawable);
        iconGravity = a.getInt(StyleableIds.ExpandableTextView_DrawableAndTextGravity, 2);

        expandText = a.getString(StyleableIds.ExpandableTextView_expandText);
        collapseText = a.getString(StyleableIds.ExpandableTextView_collapseText);
        expandCollapseTextColor = a.getColor(StyleableIds.ExpandableTextView_expandCollapseTextColor, 0XFF000000);

        if (expandIcon == null) {
            expandIcon = loadDrawable(getContext(), DrawableIds.ic_expand_more_black_12dp);
        }
        if (collapseIcon == null) {
            collapseIcon = loadDrawable(getContext(), DrawableIds.ic_expand_less_black_12dp);
        }
        if (expandText == null) {
            expandText = getContext().getString(StringResources.expand_string);
        }
        if (collapseText == null) {
            collapseText = getContext().getString(StringResources.collapsed_string);
        }

        a.recycle();
    }

    /**
     * Uses the theme-aware getDrawable from API 21 and the older single-argument call below that.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable loadDrawable(final Context context, final int drawabledId) {
        final Resources resources = context.getResources();
        if (isLollipopOrLater()) {
            return resources.getDrawable(drawabledId, context.getTheme());
        } else {
            return resources.getDrawable(drawabledId);
        }
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless setText has asked for a fresh measure and the view is visible.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // The toggle is hidden and the line limit is removed, so this pass measures the text at
        // its full length.
        expandCollapseView.setVisibility(GONE);
        expandableText.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Short text stops here with the toggle hidden; for example, 5 lines with a limit of 8
        // never show a toggle.
        if (expandableText.getLineCount() <= maxCollapsedLines) {
            return;
        }

        // Gets the height of the TextView with the entire text
        fullHeight = measureTextHeight(expandableText);

        // An expanded view keeps every line; only the collapsed state is clamped.
        if (collapsed) {
            expandableText.setMaxLines(maxCollapsedLines);
        }

        // The toggle is shown, and the second measure pass fits the clamped text plus the toggle.
        expandCollapseView.setVisibility(VISIBLE);

        // Fits TextView to the new number of maxLines
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The runnable is posted because the heights it reads are only valid after layout;
        // collapsedHeight can be read here because measuring has just finished.
        if (collapsed) {
            expandableText.post(updateBottomSpaceTask);
            collapsedHeight = getMeasuredHeight();
        }
    }

    public Runnable updateBottomSpaceTask = new Runnable() {
        @Override
        public void run() {
            // For example, a layout height of 300 and a text height of 260 give a bottomSpace of
            // 40.
            bottomSpace = getHeight() - expandableText.getHeight();
        }
    };

    /**
     * getLineTop(lineCount) is the bottom of the last line, and the compound paddings are added to
     * it. The view must already have been laid out so that getLayout is not null.
     */
    public static int measureTextHeight(TextView textView) {
        // Measured height with compound drawable padding
        // measured height = top padding + content height + bottom padding
        return textView.getLayout().getLineTop(textView.getLineCount()) +
                (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    /**
     * Clicks do nothing while the toggle is hidden, that is, when the text fits within
     * maxCollapsedLines.
     */
    @Override
    public void onClick(View view) {
        if (expandCollapseView.getVisibility() != VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        expandCollapseView.setText(collapsed ? expandText : collapseText);

        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, collapsed ? expandIcon : collapseIcon, null);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        // Blocks touches to the children until onAnimationEnd clears this.
        interceptTouch = true;

        Animation animation;
        // Collapsing returns to collapsedHeight. Expanding grows by the hidden part of the text:
        // with a height of 300, a text height of 260 and a fullHeight of 500, the target is 300 +
        // 500 - 260 = 540.
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - expandableText.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener gets isExpanded as the opposite of collapsed, once the animation
                // has finished.
                clearAnimation();
                interceptTouch = false;
                if (getStateListener(ExpandableTextView.this) != null) {
                    getStateListener(ExpandableTextView.this).onExpandStateChanged(expandableText, !isCollapsed(ExpandableTextView.this));
                }
            }
        });

        // Stops any animation still running, so a new one starts from the current getHeight().
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void setOrientation(int orientation) {
        // HORIZONTAL throws, because the text and toggle are meant to stack vertically.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }


    /**
     * Marks the view for measuring and shows it only for non-empty text. It resets the height to
     * WRAP_CONTENT, because ExpandAnimation leaves a fixed pixel height, and requestLayout
     * triggers the measure.
     */
    public void setText(CharSequence text) {
        needsMeasure = true;
        expandableText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    public class ExpandAnimation extends Animation {
        public final View target;
        public final int startHeight;
        public final int endHeight;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(getAnimDuration(ExpandableTextView.this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation between the two heights; from 300 to 540 at 0.5 gives 420, and
            // with a bottomSpace of 40 the text is capped at 380.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            expandableText.setMaxHeight(newHeight - getBottomSpace(ExpandableTextView.this));
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public static boolean isCollapsed(ExpandableTextView view) {
        return view.collapsed;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.stateListener = listener;
    }

    public static int getAnimDuration(ExpandableTextView view) {
        return view.animDuration;
    }

    public static int getBottomSpace(ExpandableTextView view) {
        return view.bottomSpace;
    }

    /**
     * Stores the value and returns it unchanged.
     */
    public static int setBottomSpace(ExpandableTextView view, int bottomSpace) {
        view.bottomSpace = bottomSpace;
        return bottomSpace;
    }

    public static boolean setInterceptTouch(ExpandableTextView view, boolean interceptTouch) {
        view.interceptTouch = interceptTouch;
        return interceptTouch;
    }

    public static OnExpandStateChangeListener getStateListener(ExpandableTextView view) {
        return view.stateListener;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
