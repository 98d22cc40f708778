/*
 * Binds the connect dialog layout: it locates the content layout, confirm button, title and view
 * pager, and routes confirm-button clicks through a PositionClickListener to the handler's
 * close(). A dirty-flag word guarded by the instance lock records what changed. invalidateAll
 * marks everything and setHandler marks the handler. executeBindings clears the flags and attaches
 * the click listener only on a full invalidation. The handler is read when the click happens, so
 * replacing it needs no rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

import app.ui.click.PositionClickListener;
import space.garlario.library.pager.CommonViewPager;
import space.garlario.x.module.lantaren.dialog.connect.ConnectAmongUsDialogNew;

public class ConnectDialogBinding2 extends ConnectDialogBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag: title goes to slot 2 and the view pager to
     * slot 3 of the bindings array, while slots 0 and 1 are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(space.garlario.x.R.id.view_pager, 3);
    }
    /**
     * Starts with every bit set, so all bindings count as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout contentLayout;
    public final View.OnClickListener handlerDoneAndroidViewViewOnClickListener;

    public ConnectDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ConnectDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (CommonViewPager) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onItemClick, which ignores it.
        handlerDoneAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object mutated, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(ConnectAmongUsDialogNew.Callback handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x1 marks the handler, but executeBindings never tests it, because the click
            // path reads the handler on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ConnectAmongUsDialogNew.Callback handler = this.handler;
        if (handler != null) {
            handler.close();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only a full invalidation (bit 0x2) attaches the listener, which happens after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.confirmButton.setOnClickListener(this.handlerDoneAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts; a value of another type throws
        // ClassCastException in the cast.
        if (2 == variableId) {
            setHandler((ConnectAmongUsDialogNew.Callback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
