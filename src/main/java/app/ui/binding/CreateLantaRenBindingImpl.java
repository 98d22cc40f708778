/*
 * Binds a fragment layout holding a create button, a text view and three included layouts, and
 * switches which include is visible from a LiveData<Status> taken from the view model. Each setter
 * stores its variable, sets a dirty bit and requests a rebind. executeBindings then copies and
 * clears the bits under the lock, updates only the parts whose masks match, and finally runs each
 * include's own pending bindings. invalidateAll and setLifecycleOwner cascade to the three
 * includes, and a click on the create button reaches the listener through PositionClickListener
 * and onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.common.holder.ViewUtils;
import app.lantaren.create.BoardItem;
import app.client.core.module.voiceroom.create.CreateRoomListener;
import app.ui.click.PositionClickListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;
import space.garlario.x.module.lantaren.viewmodel.Status;

/**
 * Dirty bits: 0x1 createRoomInclude, 0x2 loadingInclude, 0x4 status LiveData, 0x8 errorInclude,
 * 0x10 boardItem, 0x20 listener, 0x40 viewModel, 0x80 full rebind set by invalidateAll().
 */
public class CreateLantaRenBindingImpl extends CreateLantaRenFragmentBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the create button at 1, the three includes at 2, 3 and 4 in
        // the order given to setIncludes, and the host_room text view at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"create_voice_room", "create_voice_room_loading", "create_voice_room_error"},
                new int[]{2, 3, 4},
                new int[]{R.layout.create_voice_room, R.layout.create_voice_room_loading, R.layout.create_voice_room_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host_room, 5);
    }

    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener closeClickListener;

    public long mDirtyFlags = -1L;

    public CreateLantaRenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the slot array laid out in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CreateLantaRenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the local field ids 0 to 3 that onFieldChange dispatches.
        super(bindingComponent, root, 4
                , (Button) bindings[1]
                , (CreateLantaRenBinding) bindings[2]
                , (RoomSettingBindingBase) bindings[4]
                , (TextView) bindings[5]
                , (LoadingBaseBinding) bindings[3]
        );
        // mapBindings located these views through their binding tags, so the tags are reset once
        // the views are captured; setContainedBinding then registers each include as a child of
        // this binding.
        this.createButton.setTag(null);
        setContainedBinding(this.loadingInclude);
        setContainedBinding(this.errorInclude);
        setContainedBinding(this.createRoomInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // One listener instance with source id 1 is reused; onItemClick ignores the id, so any
        // click routed here calls listener.close().
        this.closeClickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set; every mask tested in executeBindings() includes it, so the first executeBindings() call
            // updates every view and include.
            this.mDirtyFlags = 0x80L;
        }
        // The includes are invalidated as well, so a full rebind here also refreshes their own
        // views.
        this.loadingInclude.invalidateAll();
        this.createRoomInclude.invalidateAll();
        this.errorInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        // The includes are asked only when this binding's own flags are zero; any include with
        // dirty bits makes the whole binding report pending work.
        return this.loadingInclude.hasPendingBindings()
                || this.createRoomInclude.hasPendingBindings()
                || this.errorInclude.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field ids come from updateLiveDataRegistration; in executeBindings only id 2 is
        // registered, with the status LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeCreateRoomState((LoadingBaseBinding) variable, fieldId);
            case 1:
                return onChangeLoadingState((CreateLantaRenBinding) variable, fieldId);
            case 2:
                return onChangeStatus((LiveData<Status>) variable, fieldId);
            case 3:
                return onChangeErrorState((RoomSettingBindingBase) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include observes LiveData with its own lifecycle owner, so each one is given the
        // same owner passed here.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingInclude.setLifecycleOwner(lifecycleOwner);
        this.createRoomInclude.setLifecycleOwner(lifecycleOwner);
        this.errorInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(CreateRoomListener listener) {
        this.listener = listener;
        synchronized (this) {
            // 0x20 falls in mask 0xa0, so the next executeBindings() call pushes listener into loadingInclude.
            this.mDirtyFlags |= 0x20L;
        }
        // 2 is the same variable id that setVariable maps to setListener.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setBoardItem(BoardItem boardItem) {
        this.boardItem = boardItem;
        synchronized (this) {
            // 0x10 falls in mask 0x90, so the next executeBindings() call hands boardItem to
            // errorInclude.setRoomState.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CreateLantaRenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 lies in masks 0xc4 and 0xc0, so the next executeBindings() both re-reads the
            // status LiveData and passes the view model to loadingInclude.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onChangeCreateRoomState(LoadingBaseBinding createRoomState, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true so the caller schedules a rebind; other ids
        // return false. Bit 0x1 appears in none of the masks tested by executeBindings(), so its
        // only effect is to keep hasPendingBindings() true until the next run clears it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadingState(CreateLantaRenBinding loadingState, int fieldId) {
        // Same pattern with bit 0x2, which is also absent from every mask tested by
        // executeBindings().
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatus(LiveData<Status> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 falls in mask 0xc4, so a new status value re-runs the visibility step in
                // executeBindings().
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeErrorState(RoomSettingBindingBase errorState, int fieldId) {
        // Same pattern with bit 0x8, which is also absent from every mask tested by
        // executeBindings().
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * listener is read once into a local, so the null check and the close() call use the same
     * reference even if setListener runs in between.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // listener
        CreateRoomListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.close();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock; anything set after this point marks a
            // later executeBindings() call instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean otherStatusNotLoading = false;
        boolean otherStatusNotError = false;
        boolean otherStatusNotNormal = false;
        // boardItem
        BoardItem boardItem = this.boardItem;
        // listener
        CreateRoomListener listener = this.listener;
        // viewModel
        CreateLantaRenViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // (dirtyFlags & 0xa0L) != 0
        boolean dirtyFlags04 = false;
        // (dirtyFlags & 0xc4L) != 0
        boolean dirtyFlags09 = false;
        // viewModel.getOtherStatus()
        LiveData<Status> viewModelStatus = null;
        // (dirtyFlags & 0x90L) != 0
        boolean dirtyFlags02 = false;
        // otherStatus
        Status otherStatus = null;


        // Each mask groups the bits one step depends on: 0xa0 is listener or full rebind, 0xc4 is
        // status, view model or full rebind, and 0x90 is board item or full rebind.
        dirtyFlags04 = (dirtyFlags & 0xa0L) != 0;

        dirtyFlags09 = (dirtyFlags & 0xc4L) != 0;

        dirtyFlags02 = (dirtyFlags & 0x90L) != 0;
        if (dirtyFlags09) {


            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, viewModelStatus stays null, so otherStatus is null and all three
            // flags become true; setViewHidden then receives true for every include.
            if (viewModelJavaLangObjectNull) {


                viewModelStatus = viewModel.getOtherStatusResult();
            }

            // Field id 2 is the one onFieldChange routes to onChangeStatus; null is passed here when
            // there is no view model.
            updateLiveDataRegistration(2, viewModelStatus);


            otherStatus = viewModelStatus != null ? viewModelStatus.getValue() : null;


            // Example: status Normal makes otherStatusNotNormal false and the other two flags
            // true, so only loadingInclude gets false from setViewHidden. Error leaves only
            // errorInclude with false, and Loading leaves only createRoomInclude.
            otherStatusNotLoading = (otherStatus) != (Status.Loading);
            otherStatusNotError = (otherStatus) != (Status.Error);
            otherStatusNotNormal = (otherStatus) != (Status.Normal);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The click listener is attached only on a full rebind, because closeClickListener
            // never changes after the constructor.
            this.createButton.setOnClickListener(this.closeClickListener);
        }
        if (dirtyFlags09) {

            ViewUtils.setViewHidden(this.loadingInclude.getRoot(), otherStatusNotNormal);
            ViewUtils.setViewHidden(this.errorInclude.getRoot(), otherStatusNotError);
            ViewUtils.setViewHidden(this.createRoomInclude.getRoot(), otherStatusNotLoading);
        }
        if (dirtyFlags04) {

            this.loadingInclude.setItem(listener);
        }
        // 0xc0 is view model or full rebind, so a status change alone (0x4) does not pass the view
        // model again.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.loadingInclude.setViewModel(viewModel);
        }
        if (dirtyFlags02) {

            this.errorInclude.setRoomState(boardItem);
        }
        // Each include's pending bindings run after its variables were set above, so they pick up
        // the new values in the same pass.
        ViewDataBinding.executeBindingsOn(this.loadingInclude);
        ViewDataBinding.executeBindingsOn(this.createRoomInclude);
        ViewDataBinding.executeBindingsOn(this.errorInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException in the cast.
        if (2 == variableId) {
            setListener((CreateRoomListener) variable);
        }
        else if (4 == variableId) {
            setBoardItem((BoardItem) variable);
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
