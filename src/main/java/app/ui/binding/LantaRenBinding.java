/*
 * Base binding for a card layout that keeps typed references to the name, time, status, count and
 * description text views and the avatar image. It also declares the LantaRenViewModel variable
 * that a subclass must accept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public abstract class LantaRenBinding extends ViewDataBinding {
   public final ImageView avatar;
   public final TextView countText;
   public final TextView descText;
   public final TextView nameText;
   public final TextView statusText;
   public final TextView timeText;

   /**
    * The parameter order must match the slots used in LantaRenBindingImpl, for example nameText
    * receives slot 11 and avatar slot 3.
    */
   public LantaRenBinding(Object bindingComponent, View root, int localFieldCount, TextView alertTip, TextView nameText, TextView timeText, TextView statusText, TextView colorLabel, ImageView avatar, LinearLayout identificationCard, ImageView identificationImage, TextView countText, TextView nameLabel, TextView descText, TextView statusLabel) {
      super(bindingComponent, root, localFieldCount);
      this.nameText = nameText;
      this.timeText = timeText;
      this.statusText = statusText;
      this.avatar = avatar;
      this.countText = countText;
      this.descText = descText;
   }

   /**
    * The subclass reaches this through setVariable with variable id 6.
    */
   public abstract void setViewModel(LantaRenViewModel viewModel);
}
