/*
 * Binds a message row layout without binding any data: it locates the root and message text, and
 * its setItem and executeBindings do no view work. Dirty flags are kept only so hasPendingBindings
 * reports a pending rebind until executeBindings clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

import app.lantaren.create2.MessageViewModel;

public class MessageContentBinding extends MessageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The message text is found by id into slot 1, while the root in slot 0 comes from its
        // binding tag.
        sViewsWithIds.put(R.id.message_content, 1);
    }
    public long mDirtyFlags = -1L;

    public MessageContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public MessageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public void setItem(MessageViewModel item) {
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the flags only makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is accepted and reported as set even though setItem keeps nothing.
        if (5 == variableId) {
            setItem((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
