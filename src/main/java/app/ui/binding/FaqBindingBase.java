/*
 * Holds the FAQ screen's views for a generated subclass. The subclass maps the layout and passes
 * each view to this constructor, which stores it in a final field once. The local field count goes
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import space.garlario.library.webview.WebViewFrameLayout;

public abstract class FaqBindingBase extends ViewDataBinding {
    public final TextView doneText;
    public final Button closeButton;
    public final TextView titleText;
    public final View dividerView;
    /**
     * webFaqView is the WebViewFrameLayout slot of the layout, given as webFaqContainer.
     */
    public final WebViewFrameLayout webFaqView;

    public FaqBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView doneText, 
            Button closeButton, ImageView faqImg, TextView titleText, View dividerView, WebViewFrameLayout webFaqContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneText = doneText;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.webFaqView = webFaqContainer;
    }
}
