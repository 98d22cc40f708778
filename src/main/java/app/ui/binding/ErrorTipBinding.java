/*
 * Binds an error-tip layout whose only bound behaviour is a click on countText, which is forwarded
 * to the current BoardItem. The constructor maps the layout's views, creates a
 * PositionClickListener with this binding as its callback, and marks everything dirty. The first
 * full rebind in executeBindings then attaches that listener. setRoomState stores the item and
 * requests a rebind, while onItemClick reads the stored item only when a click happens, so
 * changing the item needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.lantaren.create.BoardItem;
import space.garlario.x.R;

public class ErrorTipBinding extends RoomSettingBindingBase implements PositionClickListener.ItemClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 to 4 of the bindings array. Slots 0 and 1 (the root layout and
     * countText) are not listed here; mapBindings locates them through the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.error_icon, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.error_tip, 4);
    }
    /**
     * -1L sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings clears the flags. Bit 0x1 marks a new room state and bit 0x2 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener clickListener;

    public ErrorTipBinding(DataBindingComponent bindingComponent, View root) {
        // Five is the size of the slot array, one past the highest index (4) used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ErrorTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.formRootLayout.setTag(null);
        this.countText.setTag(null);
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
                // Replaces the flags with bit 0x2 rather than ORing it in; 0x2 is the only bit
                // executeBindings acts on.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
        @Override
        public void setRoomState(BoardItem roomState) {
            this.mRoomState = roomState;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this bind
        // sets fresh bits for the next pass and they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation reattaches the listener. A setRoomState call alone (flags 0x1)
        // leaves the views untouched, because the listener reads the item at click time.
        if ((dirtyFlags & 2) != 0) {
            this.countText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // roomState != null
        boolean roomStateJavaLangObjectNull = false;
        // roomState
        BoardItem roomState = mRoomState;

        roomStateJavaLangObjectNull = (roomState) != (null);
        // With no room state set, the click does nothing.
        if (roomStateJavaLangObjectNull) {
            roomState.onErrorClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the same id setRoomState reports through notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setRoomState((BoardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
