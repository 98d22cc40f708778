/*
 * Fills a room row from a RoomSummary and attaches a click listener to its right-hand view. Each
 * setter records its own dirty bit (1 for the listener, 2 for the item) and requests a rebind.
 * invalidateAll sets bit 4, which both masks in executeBindings include, so a full rebind redoes
 * both parts. executeBindings snapshots and clears the bits under the lock, then touches only the
 * views whose inputs changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lantaren.info.RoomSummary;
import space.garlario.x.R;

public class ListItemBindingImpl extends ListItemBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public long mDirtyFlags;
   public final ConstraintLayout mboundView0;
   public static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots 1 to 3 carry no id entry and are found by their data-binding tags, which the
      // constructor clears.
      sViewsWithIds.put(R.id.view_btn_bg, 4);
      sViewsWithIds.put(R.id.quick_match, 5);
      sViewsWithIds.put(R.id.img_quick_match, 6);
   }

   public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[6], (TextView)bindings[5], (TextView)bindings[1], (TextView)bindings[2], (View)bindings[4], (View)bindings[3]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.rightView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Reading and zeroing the flags in one locked step means a setter that runs during this pass
      // sets a fresh bit and triggers another pass, so its update is not lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      View.OnClickListener clickListener = this.mClickListener;
      RoomSummary item = this.mItem;
      // click listener or full rebind
      long listenerDirty = dirtyFlags & 5L;
      // These stay null when the item is null, so the title is cleared and the count unboxes to 0.
      Integer count = null;
      String title = null;
      // item or full rebind
      long itemDirty = dirtyFlags & 6L;
      String onlineText;
      if (itemDirty != 0L) {
         if (item != null) {
            count = item.getCount();
            title = item.getTitle();
         } else {
            title = null;
         }

         this.subtitleText.getResources().getQuantityString(R.plurals.app_online_num, ViewDataBinding.safeUnbox(count), count);
         // For example, a count of 3 selects the plural form for 3 and formats 3 into it, while a
         // null count is unboxed to quantity 0.
         onlineText = this.subtitleText.getResources().getQuantityString(R.plurals.app_online_num, ViewDataBinding.safeUnbox(count), count);
      } else {
         onlineText = null;
      }

      if (itemDirty != 0L) {
         // Text is set only when the item bits changed, which leaves the views untouched after a
         // listener-only update.
         TextViewBindingAdapter.setText(this.titleText, title);
         TextViewBindingAdapter.setText(this.subtitleText, onlineText);
      }

      if (listenerDirty != 0L) {
         // Passing null removes the previous listener.
         this.rightView.setOnClickListener(clickListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setClickListener(View.OnClickListener clickListener) {
      this.mClickListener = clickListener;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // 3 and 5 are the variable ids that setVariable routes to these setters.
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public void setItem(RoomSummary item) {
      this.mItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setItem((RoomSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
