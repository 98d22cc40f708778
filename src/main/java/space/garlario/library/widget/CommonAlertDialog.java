/*
 * A modal dialog whose whole content comes from a Builder: title, message, positive and negative
 * ButtonStyles, listeners, an optional custom view and flags. onCreate chooses a horizontal or
 * vertical layout, binds views by id, then either puts the custom view into the content panel or
 * fills in the title and message and styles the buttons. It also sets the button texts, cancel
 * behaviour and checkbox state. Positive and negative clicks call their listeners first and then
 * dismiss only if autoDismiss is set. The Builder constructor preloads the negative button with
 * the cancel string, so that button shows unless the caller replaces it with empty text.
 */
package space.garlario.library.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleIds;
import app.ui.ids.ViewIds;
import app.util.AppContext;

/**
 * 通用的对话框
 */
public class CommonAlertDialog extends Dialog {

    public TextView contentView;
    public TextView titleView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView cancelButton;
    public CheckBox ignoreCheckBox;

    public View viewHolder;
    public Builder builder;
    public ViewGroup contentPanel;
    public ConstraintLayout wrapperLayout;

    /**
     * ignoreChecked picks the full-screen dialog style instead of the normal one. This constructor
     * does not set builder, and onCreate reads builder, so the dialog has to be shown through the
     * Builder constructor.
     */
    public CommonAlertDialog(Context context, boolean ignoreChecked) {
        super(context, ignoreChecked ? StyleIds.CommonFullScreenAlertDialog : StyleIds.CommonAlertDialog);
        setCancelable(true);
    }

    /**
     * builder is stored after the style has been chosen from builder.ignoreChecked; every later
     * step reads from it.
     */
    public CommonAlertDialog(Builder builder) {
        this(builder.context, builder.ignoreChecked);
        this.builder = builder;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only BUTTON_VERTICAL selects the vertical layout; BUTTON_HORIZONTAL, the default, uses
        // the basic one.
        if (ButtonOrientation.BUTTON_VERTICAL == builder.buttonOrientation) {
            setContentView(LayoutRes.dialog_alert_verticle);
        } else {
            setContentView(LayoutRes.dialog_alert_basic);
        }
        // The window attributes are changed in place to MATCH_PARENT in both directions, so that
        // wrapperLayout covers the screen and receives taps around the panel.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bindViews();
        // In CUSTOM mode the title, message and applyButtonStyles steps are skipped. The custom
        // view is first detached from any earlier parent, because adding a view that already has a
        // parent throws IllegalStateException.
        if (Type.CUSTOM == builder.type) {
            contentPanel.removeAllViews();
            if (builder.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            contentPanel.addView(builder.customView);
        } else {
            // With no title, the message is the only text, so it is drawn darker and at 16; with a
            // title, it drops to a lighter gray at 14.
            if (TextUtils.isEmpty(builder.title)) {
                titleView.setVisibility(View.GONE);
                contentView.setTextColor(AppContext.getColor(ColorRes.gray_33));
                contentView.setTextSize(16);
            } else {
                titleView.setText(builder.title);
                contentView.setTextColor(AppContext.getColor(ColorRes.gray_66));
                contentView.setTextSize(14);
            }
            if (TextUtils.isEmpty(builder.message)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(builder.message);
                contentView.setGravity(builder.messageGravity);
            }
            applyButtonStyles();
        }

        // A null or empty negative text hides that button, together with the view_holder view when
        // the layout has one. Otherwise the negative button takes initial focus.
        if (TextUtils.isEmpty(ButtonStyle.getText(builder.negativeButton))) {
            negativeButton.setVisibility(View.GONE);
            if (viewHolder != null) {
                viewHolder.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder != null) {
                viewHolder.setVisibility(View.VISIBLE);
            }
            negativeButton.setFocusable(true);
            negativeButton.setFocusableInTouchMode(true);
            negativeButton.requestFocus();
            negativeButton.setText(ButtonStyle.getText(builder.negativeButton));
        }
        // Runs for both types, so builder.positiveButton must be non-null; getText reads its field
        // directly.
        positiveButton.setText(ButtonStyle.getText(builder.positiveButton));
        // One flag controls both the back key and a touch outside the window.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        // A tap on the full-screen wrapper acts as a tap outside the dialog; see onWrapperClick.
        wrapperLayout.setOnClickListener(this::onWrapperClick);
        // The empty listener consumes taps on the panel so they never reach wrapperLayout, which
        // would otherwise dismiss the dialog.
        contentPanel.setOnClickListener(v -> {
            //避免底部穿透
        });

        // Runs last because it may override the message gravity set from messageGravity above.
        applyIgnoreCheckBox();
    }


    /**
     * Dismisses only when both cancelable and autoDismiss are true.
     */
    private void onWrapperClick(View v) {
        if (builder.cancelable) dismissIfNeeded();
    }

    /**
     * The listener runs while the dialog is still showing. If autoDismiss is false, the listener
     * must close the dialog itself.
     */
    private void onPositiveClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(this, Action.POSITIVE);
        }
        dismissIfNeeded();
    }

    private void onNegativeClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(this, Action.NEGATIVE);
        }
        dismissIfNeeded();
    }

    private void onCancelClick(View v) {
        dismissIfNeeded();
    }

    /**
     * Registered only when the checkbox is shown, so ignoreListener must be set whenever
     * showIgnoreCheckBox is true.
     */
    private void onIgnoreCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        builder.ignoreListener.onChecked(isChecked);
    }

    /**
     * Must run after setContentView. The cancel button may be missing from a layout, so it is the
     * only view here that gets a null check.
     */
    public final void bindViews() {
        wrapperLayout = findViewById(ViewIds.wrapper_dialog);
        contentPanel = findViewById(ViewIds.content_panel);
        titleView = findViewById(ViewIds.title);
        contentView = findViewById(ViewIds.content);
        positiveButton = findViewById(ViewIds.button_positive);
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton = findViewById(ViewIds.button_negative);
        negativeButton.setOnClickListener(this::onNegativeClick);
        viewHolder = findViewById(ViewIds.view_holder);
        ignoreCheckBox = findViewById(ViewIds.ignore);
        cancelButton = findViewById(ViewIds.button_cancel);

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this::onCancelClick);
        }
    }

    /**
     * The negative button is styled even when it will be hidden later. Colors are resource ids
     * that are resolved here, so ButtonStyle.textColor holds an id and not an ARGB value.
     */
    public final void applyButtonStyles() {
        negativeButton.setTextColor(getContext().getResources().getColor(ButtonStyle.getTextColor(builder.negativeButton)));
        negativeButton.setTextSize(ButtonStyle.getTextSize(builder.negativeButton));
        negativeButton.setBackgroundResource(ButtonStyle.getBackground(builder.negativeButton));

        positiveButton.setTextColor(getContext().getResources().getColor(ButtonStyle.getTextColor(builder.positiveButton)));
        positiveButton.setTextSize(ButtonStyle.getTextSize(builder.positiveButton));
        positiveButton.setBackgroundResource(ButtonStyle.getBackground(builder.positiveButton));

        // This only ever makes the cancel button visible; if the flag is false, the layout's own
        // visibility stays in place.
        if (builder.cancelButtonVisible && cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies only to the horizontal layout; for BUTTON_VERTICAL the checkbox and the message
     * gravity are left as they are.
     */
    public final void applyIgnoreCheckBox() {
        if (ButtonOrientation.BUTTON_VERTICAL != builder.buttonOrientation) {
            if (Builder.isShowIgnoreCheckBox(builder)) {
                ignoreCheckBox.setVisibility(View.VISIBLE);
                // With the checkbox showing, the message is forced to start alignment, which
                // replaces builder.messageGravity.
                contentView.setGravity(Gravity.START);
                ignoreCheckBox.setOnCheckedChangeListener(this::onIgnoreCheckedChanged);
            } else {
                ignoreCheckBox.setVisibility(View.GONE);
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * autoDismiss is a public Builder field with default true; callers set it directly to keep the
     * dialog open after a button click.
     */
    public final void dismissIfNeeded() {
        if (builder.autoDismiss) dismiss();
    }

    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }

    public enum ButtonOrientation {
        BUTTON_HORIZONTAL,
        BUTTON_VERTICAL
    }

    public enum Type {
        NORMAL,
        CUSTOM
    }

    public enum Action {
        POSITIVE,
        NEGATIVE
    }

    public interface OnButtonClickListener {
        void onClick(CommonAlertDialog dialog, Action action);
    }

    /**
     * Text, color resource, size in sp and background drawable for one button. The two-argument
     * constructor keeps the defaults of 16 and the gray rounded background.
     */
    public static class ButtonStyle {
        public String text;
        public int textColor = ColorRes.gray_main;
        public float textSize = 16f;
        public int background = DrawableIds.shape_50round_gray_main_light_bg;

        public ButtonStyle(String text, int textColor) {
            this.text = text;
            this.textColor = textColor;
        }

        public ButtonStyle(String text, int textColor, int background) {
            this.text = text;
            this.textColor = textColor;
            this.background = background;
        }

        public ButtonStyle(String text, int textColor, float textSize, int background) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.background = background;
        }

        /**
         * These static accessors read fields directly, so a null ButtonStyle throws.
         */
        public static float getTextSize(ButtonStyle buttonStyle) {
            return buttonStyle.textSize;
        }

        public static int getTextColor(ButtonStyle buttonStyle) {
            return buttonStyle.textColor;
        }

        public static String getText(ButtonStyle buttonStyle) {
            return buttonStyle.text;
        }

        public static int getBackground(ButtonStyle buttonStyle) {
            return buttonStyle.background;
        }
    }

    /**
     * Public fields with chained setters; create builds a new dialog from this Builder.
     */
    public static class Builder {
        public final Type type;
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public ButtonStyle positiveButton;
        public ButtonStyle negativeButton;
        public View customView;
        public boolean ignoreChecked;
        public boolean showIgnoreCheckBox = false;
        public boolean autoDismiss = true;
        public boolean cancelable = true;
        public OnButtonClickListener positiveListener;
        public OnButtonClickListener negativeListener;
        public OnCheckedListener ignoreListener;
        public int messageGravity = Gravity.CENTER;
        public ButtonOrientation buttonOrientation;
        public boolean cancelButtonVisible = false;

        public Builder(Context context) {
            this(context, Type.NORMAL);
        }

        public Builder(Context context, Type type) {
            this(context, type, ButtonOrientation.BUTTON_HORIZONTAL);
        }

        /**
         * The negative button is preset to the cancel string, so dialogs get a cancel button
         * unless setNegativeButton or setNegativeButtonText replaces it.
         */
        public Builder(Context context, Type type, ButtonOrientation buttonOrientation) {
            this.context = context;
            this.type = type;
            this.buttonOrientation = buttonOrientation;
            setNegativeButtonRes(StringResources.cancel);
        }

        public static boolean isShowIgnoreCheckBox(Builder builder) {
            return builder.showIgnoreCheckBox;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveListener(OnButtonClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(ButtonStyle positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        /**
         * A resource id of 0 leaves the current positive button unchanged.
         */
        public Builder setPositiveButtonRes(int positiveButtonRes) {
            if (positiveButtonRes == 0) return this;
            return setPositiveButtonText(context.getText(positiveButtonRes));
        }

        public Builder setPositiveButtonText(CharSequence positiveButtonText) {
            // Text set this way always gets white text, size 16 and the main-color rounded
            // background.
            this.positiveButton = new ButtonStyle(positiveButtonText.toString(), ColorRes.white, 16, DrawableIds.shape_50round_main_color_bg);
            return this;
        }

        public Builder setNegativeButton(ButtonStyle negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setNegativeButtonText(CharSequence negativeButtonText) {
            // Uses the two-argument ButtonStyle, so the size stays 16 and the background stays the
            // default gray.
            this.negativeButton = new ButtonStyle(negativeButtonText.toString(), ColorRes.gray_main_mid);
            return this;
        }

        public Builder setNegativeButtonRes(int negativeButtonRes) {
            if (negativeButtonRes == 0) return this;
            return setNegativeButtonText(context.getText(negativeButtonRes));
        }

        public CommonAlertDialog create() {
            return new CommonAlertDialog(this);
        }

        public Builder setNegativeListener(OnButtonClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call and shows it without returning it, so the caller cannot
         * dismiss it later.
         */
        public void show2() {
            create().show();
        }

        /**
         * Controls back-key cancel, outside-touch cancel and wrapper-tap dismissal together.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setButtonOrientation(ButtonOrientation buttonOrientation) {
            this.buttonOrientation = buttonOrientation;
            return this;
        }

        public Builder setCancelButtonVisible(boolean cancelButtonVisible) {
            this.cancelButtonVisible = cancelButtonVisible;
            return this;
        }
    }
}
