/*
 * Re-exports twelve styleable arrays from app.R.styleable. A custom view passes one of them to
 * obtainStyledAttributes and then reads values by the index constants of that same styleable.
 * Those index constants are not copied here.
 */
package app.ui.ids;

/**
 * The styleables that views read by index; each is R's array (see values/attrs.xml).
 */
public final class StyleableAttrs {
    public static final int[] AsyncViewStub = app.R.styleable.AsyncViewStub;
    public static final int[] AudioWaveView = app.R.styleable.AudioWaveView;
    public static final int[] CustomTitleBarItem = app.R.styleable.CustomTitleBarItem;
    public static final int[] EditTextWithTipsView = app.R.styleable.EditTextWithTipsView;
    public static final int[] PasswordView = app.R.styleable.PasswordView;
    public static final int[] PhoneVerifyView = app.R.styleable.PhoneVerifyView;
    public static final int[] ProfileEditItemView = app.R.styleable.ProfileEditItemView;
    public static final int[] ProfileGameCardView = app.R.styleable.ProfileGameCardView;
    public static final int[] ShareItemView = app.R.styleable.ShareItemView;
    public static final int[] StarView = app.R.styleable.StarView;
    public static final int[] ThreeSectionItemView = app.R.styleable.ThreeSectionItemView;
    public static final int[] TipView = app.R.styleable.TipView;

    /**
     * Private: the class holds only constants and is never instantiated.
     */
    private StyleableAttrs() {
    }
}
