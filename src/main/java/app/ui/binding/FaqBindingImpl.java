/*
 * Concrete binding for the FAQ layout with no variables and no observed fields, so its rebind
 * cycle only sets and clears a single dirty bit. The static id table tells mapBindings which slot
 * each view with an id fills. The constructor casts those slots into the base class, and
 * invalidateAll schedules the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.library.webview.WebViewFrameLayout;
import space.garlario.x.R;

public class FaqBindingImpl extends FaqBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots 1 to 6; slot 0 holds the root layout.
    */
   public static final SparseIntArray sViewsWithIds;
   public final ConstraintLayout mboundView0;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.close, 1);
      sViewsWithIds.put(R.id.img_faq, 2);
      sViewsWithIds.put(space.garlario.x.R.id.title, 3);
      sViewsWithIds.put(R.id.view_line, 4);
      sViewsWithIds.put(R.id.web_faq, 5);
      sViewsWithIds.put(R.id.btn_done, 6);
   }

   public FaqBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 7 is the slot count: the root plus the six ids above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public FaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[6], (Button)bindings[1], (ImageView)bindings[2], (TextView)bindings[3], (View)bindings[4], (WebViewFrameLayout)bindings[5]);
      // -1 sets every bit until invalidateAll, called last, narrows it to the single full-rebind
      // bit.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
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

    /**
     * Reports true for any variableId and stores nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
