/*
 * Re-exports ten layout ids from app.R.layout as static fields of a holder class, so callers name
 * layouts through LayoutRes rather than R. Each field has the same value as its R counterpart.
 */
package app.res;

/**
 * The layout resources that the code reads through this class; each is R's id.
 */
public final class LayoutRes {
    public static final int chat_input_layout = app.R.layout.chat_input_layout;
    public static final int chat_order_notice_layout = app.R.layout.chat_order_notice_layout;
    public static final int dialog_alert_basic = app.R.layout.dialog_alert_basic;
    public static final int dialog_alert_verticle = app.R.layout.dialog_alert_verticle;
    public static final int dialog_loading = app.R.layout.dialog_loading;
    public static final int expandabletextview = app.R.layout.expandabletextview;
    public static final int layout_refresh_nomore_data_footer = app.R.layout.layout_refresh_nomore_data_footer;
    public static final int layout_refresh_recycler = app.R.layout.layout_refresh_recycler;
    public static final int layout_refresh_recycler_footer = app.R.layout.layout_refresh_recycler_footer;
    public static final int layout_refresh_recycler_header = app.R.layout.layout_refresh_recycler_header;

    /**
     * Private and empty, so the class is never instantiated and only serves as a namespace for the
     * constants.
     */
    private LayoutRes() {
    }
}
