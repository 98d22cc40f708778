/*
 * Base binding for a list block that exposes its container and RecyclerView and declares the
 * RecommendFriendList variable that a subclass stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lantaren.info.RecommendFriendList;

public abstract class ItemListBinding extends ViewDataBinding {
   public final ConstraintLayout containerView;
   public final RecyclerView listView;
   /**
    * Set through setItems in a subclass; nothing in this type reads it.
    */
   public RecommendFriendList mItems;

   public ItemListBinding(Object bindingComponent, View root, int localFieldCount, ImageView nextIcon, ConstraintLayout containerView, RecyclerView listView, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.containerView = containerView;
      this.listView = listView;
   }

   public abstract void setItems(RecommendFriendList items);
}
