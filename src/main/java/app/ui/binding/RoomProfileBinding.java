/*
 * Binds the room-profile dialog: the message from the view model's status LiveData is shown in two
 * text views, each hidden or shown by the status code, and three views forward clicks to a
 * ProfileActions listener. The constructor declares one observable local field (slot 0, the status
 * LiveData), builds three PositionClickListener objects whose ids match the cases in onItemClick,
 * and invalidates everything. When the LiveData emits, onFieldChange marks bit 0x1, and the next
 * executeBindings re-registers the LiveData, reads its value and recomputes both hide flags. Click
 * listeners are attached only on a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.holder.ViewUtils;
import app.ui.click.PositionClickListener;
import app.lantaren.profile.ProfileActions;
import space.garlario.library.network.base.BaseStatusBean;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.RoomProfileViewModel;

public class RoomProfileBinding extends RoomProfileBaseBinding implements PositionClickListener.ItemClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 17 are found by id. Slots 0 to 5 (root, cancel, error label, title,
        // create-room error label, confirm) come from binding tags.
        sViewsWithIds.put(R.id.profile_name, 6);
        sViewsWithIds.put(R.id.room_name, 7);
        sViewsWithIds.put(R.id.room_name_input, 8);
        sViewsWithIds.put(R.id.among_us_nickname, 9);
        sViewsWithIds.put(R.id.among_us_nickname_input, 10);
        sViewsWithIds.put(R.id.among_us_nickname_area, 11);
        sViewsWithIds.put(R.id.room_code, 12);
        sViewsWithIds.put(R.id.room_code_input, 13);
        sViewsWithIds.put(R.id.content_area, 14);
        sViewsWithIds.put(R.id.loading, 15);
        sViewsWithIds.put(R.id.loading_tip, 16);
        sViewsWithIds.put(R.id.loading_area, 17);
    }
    /**
     * All bits are set until the first executeBindings. Bit 0x1 marks a status change and 0x8 a
     * full invalidation; bits 16 and 32 are only set inside executeBindings, on a local copy.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickCancel;
    public final View.OnClickListener clickConfirm;
    public final View.OnClickListener clickClose;

    public RoomProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public RoomProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields; it must cover slot 0, which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (Group) bindings[11]
            , (EditText) bindings[10]
            , (TextView) bindings[2]
            , (Button) bindings[1]
            , (Group) bindings[14]
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[15]
            , (Group) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (EditText) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (EditText) bindings[8]
            );
        this.nameLabel.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Ids: clickConfirm is 1 (onDismiss), clickClose is 2 (onTitleClick) and clickCancel is 3
        // (onConfirm), following the cases in onItemClick.
        clickCancel = new app.ui.click.PositionClickListener(this, 3);
        clickConfirm = new app.ui.click.PositionClickListener(this, 1);
        clickClose = new app.ui.click.PositionClickListener(this, 2);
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
                // Bit 8 is included in mask 13, so a full invalidation refreshes the status views
                // as well as the click listeners.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((MutableLiveData<BaseStatusBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChanged(MutableLiveData<BaseStatusBean> Status, int fieldId) {
        // fieldId 0 means the whole observed object changed, which is how LiveData emissions are
        // reported; returning true tells the binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseStatusBean viewModelStatusValue = null;
        boolean javaLangStringJavaLangObjectNull = false;
        LiveData viewModelStatus = null;
        RoomProfileViewModel viewModel = this.viewModel;
        java.lang.String javaLangStringStatusMsg = null;
        int viewModelStatusValueCode = 0;
        boolean viewModelStatusValueCodeJavaLangObjectNull = false;
        boolean viewModelStatusValueCodeJavaLangObjectNull1 = false;
        boolean flagViewModelJavaLangObjectNullIntVISIBLEViewModelJavaLangObjectNullIntGONE = false;

        // 13 = 0x1|0x4|0x8, so a status emission, bit 0x4 or a full invalidation each lead to the
        // status being re-read.
        long dirtyFlagsAndInt = dirtyFlags & 13;
        if (dirtyFlagsAndInt != 0) {
                // A null view model or a null status leaves the code at 0 and the message null, so
                // both labels get null text and false hide flags.
                if (viewModel != null) {
                    // read viewModel.getStatus()
                    viewModelStatus = viewModel.getStatus();
                }
                // Registering on every pass follows the view model's current LiveData; passing
                // null drops any earlier registration on slot 0.
                updateLiveDataRegistration(0, viewModelStatus);
                if (viewModelStatus != null) {
                    // read viewModel.getStatus().getValue()
                    viewModelStatusValue = (BaseStatusBean) viewModelStatus.getValue();
                }
                if (viewModelStatusValue != null) {
                    // read viewModel.getStatus().getValue().getCode()
                    viewModelStatusValueCode = viewModelStatusValue.getCode();
                    // read viewModel.getStatus().getValue().getMsg()
                    javaLangStringStatusMsg = viewModelStatusValue.getMsg();
                }
                // Both comparisons use the unboxed code, so a missing status counts as code 0 and
                // matches neither.
                viewModelStatusValueCodeJavaLangObjectNull = viewModelStatusValueCode == 20413;
                viewModelStatusValueCodeJavaLangObjectNull1 = viewModelStatusValueCode == 20451;
                // Bits 32 and 16 record on the local copy which side of the 20413 test was taken;
                // the 20414 check below reads bit 16.
                if (dirtyFlagsAndInt != 0) {
                    if(viewModelStatusValueCodeJavaLangObjectNull) {
                            dirtyFlags |= 32L;
                    }
                    else {
                            dirtyFlags |= 16L;
                    }
                }
        }
        // code 20414 only counts when the code was not 20413
        javaLangStringJavaLangObjectNull = (dirtyFlags & 16L) != 0 && viewModelStatusValueCode == 20414;
        long dirtyFlagsAndInt1 = dirtyFlags & 13;
        if (dirtyFlagsAndInt1 != 0) {
            // Worked cases for subtitleView's hide flag: code 20413 gives true, code 20414 gives
            // true through bit 16, and any other code, including 0, gives false. nameLabel's flag
            // is true only for 20451.
            flagViewModelJavaLangObjectNullIntVISIBLEViewModelJavaLangObjectNullIntGONE = viewModelStatusValueCodeJavaLangObjectNull ? true : javaLangStringJavaLangObjectNull;
        }

        if (dirtyFlagsAndInt1 != 0) {
            // Both labels show the same status message; only their hide flags differ.
            TextViewBindingAdapter.setText(this.nameLabel, javaLangStringStatusMsg);
            ViewUtils.setViewHidden(this.nameLabel, viewModelStatusValueCodeJavaLangObjectNull1);
            TextViewBindingAdapter.setText(this.subtitleView, javaLangStringStatusMsg);
            ViewUtils.setViewHidden(this.subtitleView, flagViewModelJavaLangObjectNullIntVISIBLEViewModelJavaLangObjectNullIntGONE);
        }
        // The listener fields are final, so they are attached only on a full invalidation.
        // cancelButton gets id 1 (onDismiss), confirmButton gets id 3 (onConfirm) and titleView
        // gets id 2 (onTitleClick).
        if ((dirtyFlags & 8) != 0) {
            this.cancelButton.setOnClickListener(clickConfirm);
            this.confirmButton.setOnClickListener(clickCancel);
            this.titleView.setOnClickListener(clickClose);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Each case reads the listener at click time and does nothing when it is null, so
        // assigning the listener later needs no rebind.
        switch(index) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ProfileActions listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDismiss();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ProfileActions listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onTitleClick();
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ProfileActions listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
