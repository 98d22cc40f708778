/*
 * Binds a two-action dialog layout to a ConfirmDialog.DialogCallback. It observes nothing:
 * setCallback sets bit 0x1 and invalidateAll bit 0x2, and only 0x2 makes executeBindings attach
 * two PositionClickListeners. Clicks come back through onItemClick, which reads the callback at
 * click time and calls onCancel for position 1 or onConfirm for position 2.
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
import app.core.ui.feature.room.dialog.ConfirmDialog;

public class SimpleDialogBindingImpl extends SimpleDialogBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The views with ids title and content take slots 3 and 4 of the 5 slots mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.content, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener confirmClickListener;

    public SimpleDialogBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, includes, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * executeBindings never tests bit 0x1, because the callback is read only when a click arrives.
     */
    @Override
    public void setCallback(ConfirmDialog.DialogCallback callback) {
        this.mCallback = callback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * A null callback, or a position other than 1 or 2, makes the click do nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        boolean calculateDataCallbackNull = false;
        ConfirmDialog.DialogCallback callback = this.mCallback;
        final boolean callbackJavaLangObjectNull = callback != null;

        switch(position) {
            case 1: {
                calculateDataCallbackNull = callbackJavaLangObjectNull;
                if (calculateDataCallbackNull) {
                    callback.onCancel();
                }
                break;
            }
            case 2: {
                calculateDataCallbackNull = callbackJavaLangObjectNull;
                if (calculateDataCallbackNull) {
                    callback.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // contentText gets the position-2 listener, which ends in onConfirm, and titleText the
        // position-1 listener, which ends in onCancel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentText.setOnClickListener(this.confirmClickListener);
            this.titleText.setOnClickListener(this.cancelClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Slot 2 reaches the parent's first TextView parameter, kept as contentText, and slot 1
     * reaches the third, kept as titleText. The views with ids title and content sit in slots 3
     * and 4, not in these fields.
     */
    public SimpleDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , bindings[2] != null ? TextView.class.cast(bindings[2]) : null
            , bindings[4] != null ? TextView.class.cast(bindings[4]) : null
            , bindings[1] != null ? TextView.class.cast(bindings[1]) : null
            , bindings[3] != null ? TextView.class.cast(bindings[3]) : null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout =  bindings[0] != null ? FrameLayout.class.cast(bindings[0]) : null;
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Positions must match the cases in onItemClick.
        cancelClickListener = new PositionClickListener(this, 1);
        confirmClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only id 2 maps to setCallback; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((ConfirmDialog.DialogCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
