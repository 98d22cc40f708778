/*
 * Gathers the colour resource ids the code uses as constants of one class. Each field holds the
 * matching id from the app's generated R class, so code reads colours through ColorRes rather than
 * through R directly.
 */
package app.res;

/**
 * The color resources that the code reads through this class; each is R's id.
 */
public final class ColorRes {
    public static final int color_FA006E = app.R.color.color_FA006E;
    public static final int color_FB006E = app.R.color.color_FB006E;
    public static final int gray_33 = app.R.color.gray_33;
    public static final int gray_66 = app.R.color.gray_66;
    public static final int gray_99 = app.R.color.gray_99;
    public static final int gray_ef = app.R.color.gray_ef;
    public static final int gray_main = app.R.color.gray_main;
    public static final int gray_main_mid = app.R.color.gray_main_mid;
    public static final int main_color = app.R.color.main_color;
    public static final int transparent = app.R.color.transparent;
    public static final int white = app.R.color.white;

    /**
     * The class only holds constants and is never instantiated.
     */
    private ColorRes() {
    }
}
