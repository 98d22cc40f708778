/*
 * Binds a title row with no variables and no observed data: executeBindings only attaches two
 * PositionClickListener instances, and their clicks come back through onItemClick to the handler
 * field. The flags hold a single full-rebind bit, 2, which invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lantaren.title.TitleItemHandler;
import app.ui.click.PositionClickListener;

import space.garlario.x.R;

public class TitleItemBinding extends RoomBaseBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout container;
    /**
     * Id 1; attached to secondaryText, so it ends in onFirstClick.
     */
    public final android.view.View.OnClickListener firstClickListener;
    /**
     * Id 2; attached to primaryText, so it ends in onSecondClick.
     */
    public final android.view.View.OnClickListener secondClickListener;
    /**
     * Only bit 2 is ever tested; it is accessed under synchronized (this).
     */
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        if (i == 1) {
            TitleItemHandler titleItemHandler = this.handler;
            boolean z = true;
            if (!(titleItemHandler != null)) {
                z = false;
            }
            if (z) {
                titleItemHandler.onFirstClick();
            }
        } else if (i == 2) {
            TitleItemHandler titleItemHandler2 = this.handler;
            boolean z2 = true;
            if (!(titleItemHandler2 != null)) {
                z2 = false;
            }
            if (z2) {
                titleItemHandler2.onSecondClick();
            }
        }
    }

    public TitleItemBinding(DataBindingComponent component, View view) {
        // 4 slots: slot 0 is the FrameLayout container and slot 3 comes from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // -1 lasts only until invalidateAll below sets the flags to 2.
        this.mDirtyFlags = -1;
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under one lock so a bit set during this pass is kept for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Click listeners are only attached on a full rebind
        if ((2 & dirtyFlags) != 0) {
            this.primaryText.setOnClickListener(this.secondClickListener);
            this.secondaryText.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 rather than OR-ing it in, the one bit executeBindings checks.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Puts the view with R.id.title into binding slot 3.
        sparseIntArray.put(R.id.title, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
