/*
 * Binds a layout with no data variables: the views are found by id and handed to the superclass
 * constructor. The first constructor lets ViewDataBinding.mapBindings fill an 8-slot array from
 * the root view. The second constructor casts each slot to its view type. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit under the
 * object's lock.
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

public class CheckNameBinding extends ItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array; slot 0 is taken by the root
        // ConstraintLayout, so the ids use slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.check_name_label, 4);
        sViewsWithIds.put(R.id.check_name_pic, 5);
        sViewsWithIds.put(R.id.open_au, 6);
        sViewsWithIds.put(R.id.close, 7);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public CheckNameBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public CheckNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked; each cast must
        // match the view's actual type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets bit 0x1 so hasPendingBindings() reports pending work; executeBindings() only clears it, since nothing here is
        // bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
