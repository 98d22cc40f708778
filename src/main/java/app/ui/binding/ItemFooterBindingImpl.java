/*
 * Binds a footer row so that taps on its title and action views reach the current ActionItem2. Two
 * PositionClickListener objects carry source ids 1 and 2 back into onItemClick, which reads mItem
 * at tap time and calls onTitleClick or onActionClick. Listeners are attached only on the
 * full-rebind pass, so setItem needs nothing re-attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

import app.ui.click.PositionClickListener;
import app.main.ui.module.voiceroom.room.dialog.ActionItem2;

public class ItemFooterBindingImpl extends ItemFooterBinding implements PositionClickListener.ItemClickCallback {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public long mDirtyFlags;
   public final FrameLayout mboundView0;
   public final View.OnClickListener mboundView2;
   public final View.OnClickListener mboundView3;
   public static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      // Only slots 3 and 4 have id entries. Slots 1 and 2 are located by their data-binding tags,
      // which is why the constructor clears those tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.title, 3);
      sViewsWithIds.put(R.id.content, 4);
   }

   public ItemFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   public ItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
      // -1 marks everything dirty until invalidateAll replaces it with bit 2.
      this.mDirtyFlags = -1L;
      this.titleText.setTag((Object)null);
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.actionText.setTag((Object)null);
      this.setRootTag(root);
      // Source id 1 is the title tap and 2 the action tap, matching the branches in onItemClick.
      this.mboundView2 = new PositionClickListener(this, 1);
      this.mboundView3 = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Bit 2 comes only from invalidateAll. Bit 1 from setItem is cleared without further work,
      // because the listeners read mItem themselves.
      if ((dirtyFlags & 2L) != 0L) {
         this.titleText.setOnClickListener(this.mboundView2);
         this.actionText.setOnClickListener(this.mboundView3);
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
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      if (sourceId != 1) {
         if (sourceId == 2) {
            ActionItem2 item = this.mItem;
            boolean hasItem;
            if (item != null) {
               hasItem = true;
            } else {
               hasItem = false;
            }

            if (hasItem) {
               item.onActionClick();
            }
         }
      } else {
         ActionItem2 item = this.mItem;
         boolean hasItem;
         if (item != null) {
            hasItem = true;
         } else {
            hasItem = false;
         }

         if (hasItem) {
            item.onTitleClick();
         }
      }

   }

   @Override
   public void setItem(ActionItem2 item) {
      this.mItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // 2 is the variable id of item, the same value that setVariable dispatches on.
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((ActionItem2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
