/*
 * Base binding for the FAQ layout that keeps a typed reference to the divider view; a subclass
 * resolves every view from the layout and passes them in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import space.garlario.library.webview.WebViewFrameLayout;

public abstract class FaqBinding extends ViewDataBinding {
   public final View dividerView;

   public FaqBinding(Object bindingComponent, View root, int localFieldCount, TextView doneText, Button closeButton, ImageView faqImage, TextView titleText, View dividerView, WebViewFrameLayout faqWebView) {
      super(bindingComponent, root, localFieldCount);
      this.dividerView = dividerView;
   }
}
