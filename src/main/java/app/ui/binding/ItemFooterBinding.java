/*
 * Base binding for a footer row that keeps the title and action views and declares the ActionItem2
 * variable whose clicks the subclass forwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.ui.module.voiceroom.room.dialog.ActionItem2;

public abstract class ItemFooterBinding extends ViewDataBinding {
   public final TextView actionText;
   /**
    * Stored by setItem in the subclass and read when a click arrives.
    */
   public ActionItem2 mItem;
   public final TextView titleText;

   public ItemFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView contentText, TextView actionText, TextView headerText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.actionText = actionText;
   }

   public abstract void setItem(ActionItem2 item);
}
