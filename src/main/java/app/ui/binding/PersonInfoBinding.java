/*
 * Binds the person-info dialog layout. A click on the view stored as dragHandle is routed through
 * a PositionClickListener to the current BlockClickListener's onBlockClick. The constructor maps
 * nine slots, wraps slots 7 and 8 as ViewStubProxy objects, and marks all bindings dirty. setInfo
 * stores the listener and requests a rebind. executeBindings attaches the click listener on a full
 * invalidation and then flushes the bindings of any inflated stub. onItemClick reads the listener
 * only at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.ui.click.PositionClickListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.dialog.PersonInfoDialog;

public class PersonInfoBinding extends PersonInfoBaseBinding implements PositionClickListener.ItemClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 8 are found by id. Slot 0 (the root) and slot 1 (the view stored in the
        // dragHandle field) come from binding tags.
        sViewsWithIds.put(R.id.drag_handle, 2);
        sViewsWithIds.put(R.id.uid, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.nickname, 5);
        sViewsWithIds.put(R.id.age, 6);
        sViewsWithIds.put(R.id.btn_sub_ver_room, 7);
        sViewsWithIds.put(R.id.btn_sub_hor_room, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    public PersonInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PersonInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[7])
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Gives each proxy this binding as its parent, which the proxy uses when its stub inflates
        // a layout that has its own binding.
        this.horRoomStub.setContainingBinding(this);
        this.verRoomStub.setContainingBinding(this);
        // Clears the binding tag on the slot-1 view, which is the one that receives the click
        // listener below.
        this.dragHandle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the full-invalidation bit; bit 0x1 is set by setInfo.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
        @Override
        public void setInfo(PersonInfoDialog.BlockClickListener info) {
            this.info = info;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A setInfo call alone (flags 0x1) skips this, because onItemClick reads info when the
        // click happens.
        if ((dirtyFlags & 2) != 0) {
            this.dragHandle.setOnClickListener(clickListener);
        }
        // getBinding stays null until a stub is inflated, so a stub that was never inflated is
        // skipped. An inflated stub has its own pending bindings run in the same pass as this
        // parent.
        if (horRoomStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(horRoomStub.getBinding());
            }
        if (verRoomStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(verRoomStub.getBinding());
            }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // info != null
        boolean infoJavaLangObjectNull = false;
        // info
        PersonInfoDialog.BlockClickListener info = this.info;

        infoJavaLangObjectNull = (info) != (null);
        // With no listener set, the click is ignored.
        if (infoJavaLangObjectNull) {
            info.onBlockClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 matches the id setInfo passes to notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setInfo((PersonInfoDialog.BlockClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
