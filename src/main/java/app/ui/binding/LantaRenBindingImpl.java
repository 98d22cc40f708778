/*
 * Concrete binding for the card layout: twelve ids map to slots 1 to 12, mapBindings fills a
 * 13-slot array, and the constructor hands each slot to the base class in the order its
 * constructor declares. The view model is accepted through setVariable but not stored.
 * executeBindings only clears the dirty bits, so the views keep whatever the layout or the caller
 * sets on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public class LantaRenBindingImpl extends LantaRenBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public long mDirtyFlags;
   public final ConstraintLayout mboundView0;
   public static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.identification_card, 1);
      sViewsWithIds.put(R.id.identification_text, 2);
      sViewsWithIds.put(R.id.game_photo, 3);
      sViewsWithIds.put(R.id.name_label, 4);
      sViewsWithIds.put(R.id.name, 5);
      sViewsWithIds.put(R.id.color_label, 6);
      sViewsWithIds.put(R.id.color, 7);
      sViewsWithIds.put(R.id.status_label, 8);
      sViewsWithIds.put(R.id.status, 9);
      sViewsWithIds.put(R.id.alert_tip, 10);
      sViewsWithIds.put(R.id.back_game, 11);
      sViewsWithIds.put(R.id.cancel, 12);
   }

   public LantaRenBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   public LantaRenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 7 fills statusText and slot 9 fills descText, so any change to the id table must keep
      // these positions in step with the base constructor.
      super(bindingComponent, root, 0, (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12], (TextView)bindings[7], (TextView)bindings[6], (ImageView)bindings[3], (LinearLayout)bindings[1], (ImageView)bindings[2], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[9], (TextView)bindings[8]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the -1 set above with bit 2, then schedules the first pass.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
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
         // Bit 2 is the only flag this class ever sets, because no setter adds another.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setViewModel(LantaRenViewModel viewModel) {
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (6 == variableId) {
            setViewModel((LantaRenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
