/*
 * Holds typed references to the views of the room-creation screen and declares the two binding
 * variables that a concrete subclass must store and apply. A subclass resolves the views from the
 * inflated layout and passes them to the constructor in a fixed order. It then implements setItem
 * and setViewModel to fill mItem and mViewModel before the base class rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.lantaren.create.CreateRoomListener;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public abstract class CreateLantaRenBinding extends ViewDataBinding {
   public final ImageView avatar;
   public final ConstraintLayout containerView;
   public final ImageView closeIcon;
   public final Button confirmButton;
   public final EditText contentInput;
   /**
    * Set only through setItem in a subclass, and null until that call.
    */
   public CreateRoomListener mItem;
   public CreateLantaRenViewModel mViewModel;
   public final TextView nameText;
   public final TextView statusText;
   public final TextView subtitle;
   public final TextView tipText;
   public final TextView titleText;
   public final NestedScrollView viewContainer;

   /**
    * Views arrive by position, so a subclass must pass them in exactly this order. localFieldCount
    * is the number of observable fields the subclass will watch.
    */
   public CreateLantaRenBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView secondText, LinearLayout topLayout, ImageView closeIcon, TextView subtitle, TextView hintText, ImageView avatar, Button confirmButton, ConstraintLayout containerView, NestedScrollView viewContainer, TextView nameText, TextView statusText, TextView countText, EditText contentInput, TextView tipText, TextView extraText, LinearLayout bottomLayout) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.closeIcon = closeIcon;
      this.subtitle = subtitle;
      this.avatar = avatar;
      this.confirmButton = confirmButton;
      this.containerView = containerView;
      this.viewContainer = viewContainer;
      this.nameText = nameText;
      this.statusText = statusText;
      this.contentInput = contentInput;
      this.tipText = tipText;
   }

   public abstract void setItem(CreateRoomListener item);

   public abstract void setViewModel(CreateLantaRenViewModel viewModel);
}
