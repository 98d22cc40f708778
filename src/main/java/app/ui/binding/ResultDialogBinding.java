/*
 * Abstract binding base that stores six views from a subclass constructor: the title, description,
 * confirm button, cancel text, close text, and a divider view taken from the generateNicknameView
 * argument. It also holds the presenter that ResultDialogBindingImpl's click handling calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.client.core.module.voiceroom.result.ResultDialogPresenter;

public abstract class ResultDialogBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descText;
    public final Button confirmButton;
    public final TextView cancelText;
    public final View dividerView;
    public final TextView closeText;
    /**
     * ResultDialogBindingImpl.onItemClick reads this at click time; while it is null, clicks do
     * nothing.
     */
    public ResultDialogPresenter resultPresenter;

    public ResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView descText, Button confirmButton, TextView cancelText, ConstraintLayout copyTipContent, TextView descView, ImageView gameImage, View generateNicknameView, ImageView copyTipIcon, ImageView editIcon, ConstraintLayout checkContentLayout, NestedScrollView contentScrollView, ConstraintLayout mainContentLayout, TextView nicknameView, TextView nicknameLabel, TextView pasteTipView, TextView checkTitleView, TextView closeText, TextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
        this.confirmButton = confirmButton;
        this.cancelText = cancelText;
        this.dividerView = generateNicknameView;
        this.closeText = closeText;
    }
}
