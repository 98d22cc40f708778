/*
 * Base binding for an alert layout that keeps two text views, which it receives as the third and
 * fourth view arguments after the icon and tip views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TipBinding extends ViewDataBinding {
   public final TextView title;
   public final TextView subtitle;

   public TipBinding(Object bindingComponent, View root, int localFieldCount, ImageView alertIcon, TextView alertTip, TextView title, TextView subtitle) {
      super(bindingComponent, root, localFieldCount);
      this.title = title;
      this.subtitle = subtitle;
   }
}
