package app.res;

/**
 * The style resources that the code reads through this class; each is R's id.
 */
public final class StyleIds {
    public static final int CommonAlertDialog = app.R.style.CommonAlertDialog;
    public static final int CommonFullScreenAlertDialog = app.R.style.CommonFullScreenAlertDialog;

    private StyleIds() {
    }
}
