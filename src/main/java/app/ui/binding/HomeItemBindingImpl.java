/*
 * Binds fragment_home_item. The constructor captures the root ConstraintLayout, the LinearLayout
 * and the room list, then invalidateAll sets bit 0x2 so the first executeBindings attaches one
 * PositionClickListener to the LinearLayout. A click reaches onItemClick, which calls
 * onCreateRoomClick on whichever listener is set at that moment. setListener therefore only
 * records the value and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.conversation.RoomListFragment.CreateRoomListener;
import app.ui.click.PositionClickListener;
import space.garlario.library.widget.recyclerview.RefreshRecyclerView;
import space.garlario.x.R;

/**
 * Dirty bits: 0x1 listener, 0x2 full rebind set by invalidateAll(). Slot 0 is the ConstraintLayout root, slot
 * 1 the LinearLayout rootLayout, slot 2 the room list.
 */
public class HomeItemBindingImpl extends HomeItemBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the room list is looked up by id; slots 0 and 1 are filled by mapBindings from
        // binding tags, giving an array size of 3.
        sViewsWithIds.put(R.id.room_list, 2);
    }

    // views
    public final ConstraintLayout rootLayout2;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RefreshRecyclerView) bindings[2]
        );
        // The tag let mapBindings place this view in slot 1 and is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);

        setRootTag(root);

        // Source id 1 is handed to PositionClickListener, but onItemClick does not read sourceId.
        this.clickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; that has no effect
            // because executeBindings() never tests 0x1.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setListener(CreateRoomListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings(); onClick reads listener when tapped, so no re-attach is
            // needed.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // listener
        CreateRoomListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // The local copy keeps the null check and the call on the same listener even if
        // setListener runs in between.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onCreateRoomClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full rebind, because the listener object is final
            // and later rebinds have nothing to update.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the listener's variable id, the same one setListener passes to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setListener((CreateRoomListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
