/*
 * Base binding for a room list row that exposes the title, the subtitle and two side views. It
 * declares the RoomSummary item and click-listener variables, which the subclass turns into text
 * and a click handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.info.RoomSummary;

public abstract class ListItemBinding extends ViewDataBinding {
   public final View leftView;
   /**
    * The subclass attaches this to rightView, not to the whole row.
    */
   public View.OnClickListener mClickListener;
   public RoomSummary mItem;
   public final View rightView;
   public final TextView subtitleText;
   public final TextView titleText;

   public ListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView quickMatchIcon, TextView quickMatchText, TextView titleText, TextView subtitleText, View leftView, View rightView) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.leftView = leftView;
      this.rightView = rightView;
   }

   public abstract void setClickListener(View.OnClickListener clickListener);

   public abstract void setItem(RoomSummary item);
}
