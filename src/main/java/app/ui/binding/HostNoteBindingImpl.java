/*
 * Binds the host-note dialog layout to a HostNoteDialog.NoteActionListener. It observes no fields,
 * so the only dirty bits are 0x1 when the listener is set and 0x2 from invalidateAll. Only 0x2
 * makes executeBindings attach two PositionClickListeners, which route clicks through onItemClick
 * to the listener as it stands at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import space.garlario.x.R;

import app.ui.click.PositionClickListener;
import space.garlario.x.module.lantaren.dialog.HostNoteDialog;

public class HostNoteBindingImpl extends HostNoteDialogBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The views with ids title, input and word_num take slots 3, 4 and 5 of the 6 slots
     * mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.title, 3);
        viewIds.put(space.garlario.x.R.id.input, 4);
        viewIds.put(space.garlario.x.R.id.word_num, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener confirmClickListener;

    public HostNoteBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, includes, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * executeBindings does not test bit 0x1, because the listener is read only in onItemClick.
     * hasPendingBindings still reports true until the next pass clears the bit.
     */
    @Override
    public void setListener(HostNoteDialog.NoteActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Position 1 calls onCancel and position 2 calls onConfirm. A null listener or any other
     * position makes the click do nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        boolean listenerNull = false;
        HostNoteDialog.NoteActionListener listener = this.listener;
        final boolean listenerJavaLangObjectNull = listener != null;

        switch(position) {
            case 1: {
                listenerNull = listenerJavaLangObjectNull;
                if (listenerNull) {
                    listener.onCancel();
                }
                break;
            }
            case 2: {
                listenerNull = listenerJavaLangObjectNull;
                if (listenerNull) {
                    listener.onConfirm();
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
        // confirmButton gets the position-1 listener, which ends in onCancel, and submitButton the
        // position-2 listener, which ends in onConfirm.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.submitButton.setOnClickListener(this.cancelClickListener);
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
     * Passes 0 observed local fields and gives the parent slots 1, 2, 4, 3 and 5 in that order:
     * the Button in slot 1, the CircularProgressButton in slot 2 and the EditText in slot 4.
     */
    public HostNoteBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , bindings[1] != null ? Button.class.cast(bindings[1]) : null
            , bindings[2] != null ? CircularProgressButton.class.cast(bindings[2]) : null
            , bindings[4] != null ? EditText.class.cast(bindings[4]) : null
            , bindings[3] != null ? TextView.class.cast(bindings[3]) : null
            , bindings[5] != null ? TextView.class.cast(bindings[5]) : null);
        this.confirmButton.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout =  bindings[0] != null ? ConstraintLayout.class.cast(bindings[0]) : null;
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Positions must match the cases in onItemClick.
        cancelClickListener = new PositionClickListener(this, 2);
        confirmClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only id 2 maps to setListener; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((HostNoteDialog.NoteActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
