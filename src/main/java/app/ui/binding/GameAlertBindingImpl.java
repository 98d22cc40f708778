/*
 * Binds the game alert layout to the TipBinding base type, which stores only the third and fourth
 * views it is given. Four ids map to slots 1 to 4, and the constructor casts those slots into the
 * base constructor. The rebind cycle only sets and clears one dirty bit, because there are no
 * variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

public class GameAlertBindingImpl extends TipBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout mboundView0;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.alert_icon, 1);
      sViewsWithIds.put(R.id.alert_tip, 2);
      sViewsWithIds.put(R.id.back_game, 3);
      sViewsWithIds.put(R.id.cancel, 4);
   }

   public GameAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 5 slots: the root at 0 plus the four ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   public GameAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 0 means nothing is observed, which matches onFieldChange always returning
      // false.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // Runs last, so the first binding pass is scheduled only after every view field is set.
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
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
