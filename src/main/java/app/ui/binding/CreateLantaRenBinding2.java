/*
 * Binds the room-creation loading screen, which includes a loading layout and an error layout as
 * child bindings. The view model's status LiveData is observed, and each change sets a dirty bit
 * so that executeBindings shows the error layout only for Status.Error and the loading layout only
 * for Status.Loading. Loading-icon clicks go through a PositionClickListener to the listener's
 * onClick, and the listener is also handed to the error layout. Invalidation, pending checks, the
 * lifecycle owner and binding execution are all forwarded to both children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;
import space.garlario.x.module.lantaren.viewmodel.Status;

import app.common.holder.ViewUtils;
import app.ui.click.PositionClickListener;
import app.lantaren.create.BoardItem;

public class CreateLantaRenBinding2 extends CreateRoomLoadingBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root layout in slot 0 includes the loading layout into slot 2 and the error layout
        // into slot 3 of the bindings array.
        sIncludes.setIncludes(0,
            new String[] {"create_voice_room_loading", "create_voice_room_error"},
            new int[] {2, 3},
            new int[] {R.layout.create_voice_room_loading,
                       R.layout.create_voice_room_error});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 loading child changed, 0x2 status LiveData changed, 0x4 error child changed, 0x8
     * listener set, 0x10 view model set, 0x20 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callbackAmongUsAndroidViewViewOnClickListener;

    public CreateLantaRenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CreateLantaRenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 the loading child, 1 the status LiveData and 2 the
        // error child, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (RoomSettingBindingBase) bindings[3]
            , (LoadingBaseBinding) bindings[2]
            );
        this.loadingIcon.setTag(null);
        // Makes this binding the container of each child, so a rebind requested by a child is
        // scheduled through this binding.
        this.setContainedBinding(this.errorView);
        this.setContainedBinding(this.loadingView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        callbackAmongUsAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        // The children are invalidated too, so a full refresh rebinds the included layouts as well
        // as this one.
        loadingView.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen.
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object mutated, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingView((LoadingBaseBinding) mutated, fieldId);
            case 1:
                return onChangeStatus((LiveData<Status>) mutated, fieldId);
            case 2:
                return onChangeErrorView((RoomSettingBindingBase) mutated, fieldId);
        }
        return false;
    }

    public final boolean onChangeErrorView(RoomSettingBindingBase errorView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoadingView(LoadingBaseBinding loadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * The LiveData reports value changes with field id 0, which sets bit 0x2 so the next
     * executeBindings re-reads the status.
     */
    public final boolean onChangeStatus(LiveData<Status> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(BoardItem callback) {
        this.loadingListener = callback;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CreateLantaRenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        BoardItem loadingListener = this.loadingListener;
        if (loadingListener != null) {
            loadingListener.onClick(view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BoardItem loadingListener = this.loadingListener;
        CreateLantaRenViewModel loadingViewModel = this.viewModel;
        // Bits 0x8 and 0x20: the listener is passed on again when it was set or on a full
        // invalidation.
        long listenerChanged = 0x28L & dirtyFlags;
        boolean errorHidden = false;
        // Bits 0x2, 0x10 and 0x20: the status is re-read when the LiveData fired, the view model
        // was replaced, or everything was invalidated.
        long statusChanged = 0x32L & dirtyFlags;
        boolean loadingHidden;
        if (statusChanged != 0L) {
            Status status = null;
            LiveData<Status> amongUsStatus;
            if (loadingViewModel != null) {
                amongUsStatus = loadingViewModel.getAmongUsStatusResult();
            } else {
                amongUsStatus = null;
            }
            // Points local field 1 at the current LiveData, so the new one is observed in place of
            // any previous one; a null view model passes null and stops observing.
            updateLiveDataRegistration(1, amongUsStatus);
            if (amongUsStatus != null) {
                status = amongUsStatus.getValue();
            }
            // the error layout shows only on Status.Error, the loading layout only on Status.Loading
            errorHidden = status != Status.Error;
            // Example: status Loading gives errorHidden true and loadingHidden false; a null view
            // model or unset value leaves status null, so both layouts are hidden.
            loadingHidden = status != Status.Loading;
        } else {
            // This value is never applied, since both setViewHidden calls also require
            // statusChanged.
            loadingHidden = false;
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            this.loadingIcon.setOnClickListener(this.callbackAmongUsAndroidViewViewOnClickListener);
        }
        if (listenerChanged != 0L) {
            // Passes the listener again whenever bit 0x8 or 0x20 is set, including null if the
            // listener was cleared.
            this.errorView.setRoomState(loadingListener);
        }
        if (statusChanged != 0L) {
            ViewUtils.setViewHidden(this.errorView.getRoot(), errorHidden);
            ViewUtils.setViewHidden(this.loadingView.getRoot(), loadingHidden);
        }
        // Runs any pending bindings of both children right after this binding's own work, whether
        // or not their bits are set here.
        ViewDataBinding.executeBindingsOn(this.loadingView);
        ViewDataBinding.executeBindingsOn(this.errorView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((BoardItem) variable);
        }
        else if (6 == variableId) {
            setViewModel((CreateLantaRenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
