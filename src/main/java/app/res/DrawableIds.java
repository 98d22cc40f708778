/*
 * Gathers the drawable resource ids the code uses as constants of one class. Each field holds the
 * matching id from the app's generated R class, such as the default user icon and the network and
 * server error images.
 */
package app.res;

/**
 * The drawable resources that the code reads through this class; each is R's id.
 */
public final class DrawableIds {
    public static final int default_user_icon = app.R.drawable.default_user_icon;
    public static final int ic_expand_less_black_12dp = app.R.drawable.ic_expand_less_black_12dp;
    public static final int ic_expand_more_black_12dp = app.R.drawable.ic_expand_more_black_12dp;
    public static final int icon_net_error = app.R.drawable.icon_net_error;
    public static final int icon_server_error = app.R.drawable.icon_server_error;
    public static final int shape_50round_gray_main_light_bg = app.R.drawable.shape_50round_gray_main_light_bg;
    public static final int shape_50round_main_color_bg = app.R.drawable.shape_50round_main_color_bg;
    public static final int title_view_back = app.R.drawable.title_view_back;

    /**
     * The class only holds constants and is never instantiated.
     */
    private DrawableIds() {
    }
}
