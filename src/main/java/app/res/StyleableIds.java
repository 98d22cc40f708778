/*
 * Re-exports styleable attribute arrays and their index constants for four custom views:
 * ExpandableTextView, LoadingButton, RefreshRecyclerView and WebViewFrameLayout. A view passes an
 * int[] array to obtainStyledAttributes. It then reads each attribute from the returned TypedArray
 * at the matching index constant. Each index is that attribute's position within its own
 * styleable's array.
 */
package app.res;

/**
 * The styleables that the code reads through this class, and their attribute indexes; each is R's.
 */
public final class StyleableIds {
    /**
     * The ExpandableTextView_* indexes below are positions in this array. They are valid only on a
     * TypedArray obtained with this array, not with any other styleable.
     */
    public static final int[] ExpandableTextView = app.R.styleable.ExpandableTextView;
    public static final int ExpandableTextView_DrawableAndTextGravity = app.R.styleable.ExpandableTextView_DrawableAndTextGravity;
    public static final int ExpandableTextView_animDuration = app.R.styleable.ExpandableTextView_animDuration;
    public static final int ExpandableTextView_collapseDrawable = app.R.styleable.ExpandableTextView_collapseDrawable;
    public static final int ExpandableTextView_collapseText = app.R.styleable.ExpandableTextView_collapseText;
    public static final int ExpandableTextView_contentLineSpacingMultiplier = app.R.styleable.ExpandableTextView_contentLineSpacingMultiplier;
    public static final int ExpandableTextView_contentTextColor = app.R.styleable.ExpandableTextView_contentTextColor;
    public static final int ExpandableTextView_contentTextSize = app.R.styleable.ExpandableTextView_contentTextSize;
    public static final int ExpandableTextView_expandCollapseTextColor = app.R.styleable.ExpandableTextView_expandCollapseTextColor;
    public static final int ExpandableTextView_expandDrawable = app.R.styleable.ExpandableTextView_expandDrawable;
    public static final int ExpandableTextView_expandText = app.R.styleable.ExpandableTextView_expandText;
    public static final int ExpandableTextView_maxCollapsedLines = app.R.styleable.ExpandableTextView_maxCollapsedLines;
    /**
     * LoadingButton has a single attribute, so its only index, LoadingButton_lb_isLoading, is read
     * from a TypedArray built with this array.
     */
    public static final int[] LoadingButton = app.R.styleable.LoadingButton;
    public static final int LoadingButton_lb_isLoading = app.R.styleable.LoadingButton_lb_isLoading;
    /**
     * The RefreshRecyclerView_* indexes, from bg_color to title_bar_shadow, all belong to this
     * array. Pairing them with another styleable's TypedArray would read the wrong attribute.
     */
    public static final int[] RefreshRecyclerView = app.R.styleable.RefreshRecyclerView;
    public static final int RefreshRecyclerView_bg_color = app.R.styleable.RefreshRecyclerView_bg_color;
    public static final int RefreshRecyclerView_holder_padding_bottom = app.R.styleable.RefreshRecyclerView_holder_padding_bottom;
    public static final int RefreshRecyclerView_holder_padding_left = app.R.styleable.RefreshRecyclerView_holder_padding_left;
    public static final int RefreshRecyclerView_holder_padding_right = app.R.styleable.RefreshRecyclerView_holder_padding_right;
    public static final int RefreshRecyclerView_holder_padding_top = app.R.styleable.RefreshRecyclerView_holder_padding_top;
    public static final int RefreshRecyclerView_loading_holder = app.R.styleable.RefreshRecyclerView_loading_holder;
    public static final int RefreshRecyclerView_padding_bottom = app.R.styleable.RefreshRecyclerView_padding_bottom;
    public static final int RefreshRecyclerView_padding_left = app.R.styleable.RefreshRecyclerView_padding_left;
    public static final int RefreshRecyclerView_padding_right = app.R.styleable.RefreshRecyclerView_padding_right;
    public static final int RefreshRecyclerView_padding_top = app.R.styleable.RefreshRecyclerView_padding_top;
    public static final int RefreshRecyclerView_title_bar_shadow = app.R.styleable.RefreshRecyclerView_title_bar_shadow;
    /**
     * WebViewFrameLayout has one attribute, userWebViewPool, read at the index on the next line.
     */
    public static final int[] WebViewFrameLayout = app.R.styleable.WebViewFrameLayout;
    public static final int WebViewFrameLayout_userWebViewPool = app.R.styleable.WebViewFrameLayout_userWebViewPool;

    /**
     * Private: the class holds constants only and has no instances.
     */
    private StyleableIds() {
    }
}
