package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables: only the root layout is held and B always returns false, so its dirty
 * bit is set only by x() and cleared by k().
 */
public class RootConstraintBinding extends EmptyBaseBinding {

    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's call to x() then replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public RootConstraintBinding(e.m.e_2 bindingComponent, View root) {
        // The array needs at least one entry, since slot 0 is read as the root layout.
        this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RootConstraintBinding(e.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        K(root);

        x();
    }

    @Override
    public void k() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean v() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.F();
    }

    @Override
    public boolean B(int localFieldId, Object variable, int fieldId) {
        return false;
    }

}
