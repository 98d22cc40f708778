/*
 * Binds the game card page: it locates fourteen views, attaches two PositionClickListeners on a
 * full rebind, and turns their clicks into onAccept and onEdit calls on the listener. Source id 1
 * belongs to the done button and source id 2 to the edit text, and onItemClick switches on that
 * id. The listener is read at click time, so setListener only records a dirty bit and notifies
 * observers.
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

import space.garlario.x.R;

import app.ui.click.PositionClickListener;
import app.lantaren.connect.GameCardPage;

public class GameCardBinding extends GameCardBaseBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eleven views are found by id into slots 3 to 13, while slots 0 to 2 (root, done button,
        // edit text) come from binding tags.
        sViewsWithIds.put(R.id.game_card, 3);
        sViewsWithIds.put(R.id.nickname_area, 4);
        sViewsWithIds.put(R.id.among_us_logo, 5);
        sViewsWithIds.put(R.id.among_us, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.img_edit, 8);
        sViewsWithIds.put(R.id.view_alert_bg, 9);
        sViewsWithIds.put(R.id.view_alert_triangle, 10);
        sViewsWithIds.put(R.id.text_alert, 11);
        sViewsWithIds.put(R.id.nickname_error, 12);
        sViewsWithIds.put(R.id.img_warning, 13);
    }
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full invalidation; the initial -1 keeps every bit
     * pending until invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener callbackAcceptAndroidViewViewOnClickListener0;
    public final View.OnClickListener callbackAcceptAndroidViewViewOnClickListener1;

    public GameCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public GameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, slot 6
        // becomes amongUs and slot 1 becomes doneAndroid.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (TextView) bindings[7]
            , (View) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (View) bindings[9]
            , (View) bindings[10]
            );
        this.doneAndroid.setTag(null);
        this.editAndroid.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Position ids 1 and 2 select the accept and edit branches in onItemClick.
        callbackAcceptAndroidViewViewOnClickListener0 = new PositionClickListener(this, 1);
        callbackAcceptAndroidViewViewOnClickListener1 = new PositionClickListener(this, 2);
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
    public void setListener(GameCardPage.ConnectDialogListener callback) {
        this.listener = callback;
        synchronized (this) {
            // executeBindings never checks bit 0x1; a new listener takes effect on the next click
            // because onItemClick reads the field then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only the full-invalidation bit wires the two click listeners, so this runs after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.doneAndroid.setOnClickListener(this.callbackAcceptAndroidViewViewOnClickListener0);
            this.editAndroid.setOnClickListener(this.callbackAcceptAndroidViewViewOnClickListener1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Any source id other than 1 or 2 falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                GameCardPage.ConnectDialogListener callback = listener;
                if (callback != null) {
                    callback.onAccept();
                }
                break;
            }
            case 2: {
                GameCardPage.ConnectDialogListener callback1 = listener;
                if (callback1 != null) {
                    callback1.onEdit();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the listener; any other id is rejected with false.
        if (2 == variableId) {
            setListener((GameCardPage.ConnectDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
