/*
 * Binds one note row of the room: it shows the room's note text and, depending on whether the
 * current user is the host, shows or hides the seat icon and status and turns clicks on the seat
 * view on or off. The view model's room-info and current-user LiveData are observed as local
 * fields 0 and 1. Their change callbacks and the two setters OR bits into mDirtyFlags, and
 * requestRebind later runs executeBindings, which snapshots and clears the flags and refreshes
 * only the views whose bits are set. Two PositionClickListener instances pass their id to
 * onItemClick, which forwards the click to the presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.holder.ViewUtils;
import app.lantaren.RoomActionListener;
import app.ui.click.PositionClickListener;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.bean.CurrentUser;
import space.garlario.x.module.lantaren.bean.RoomInfo;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public class HostNoteBinding extends LantaRenItemBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the note tip's R.id to binding slot 5, so mapBindings finds that view by id rather than
     * by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created with id 2 and attached to tvSeatStatus, so it ends in onShareRoom.
     */
    public final android.view.View.OnClickListener firstClickListener;
    /**
     * Bits: 1 room info, 2 current user, 4 presenter, 8 view model, 16 full rebind. Touched only
     * inside synchronized (this), since setters and LiveData callbacks can set bits while
     * executeBindings clears them.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * Created with id 1 and attached to seatView, so it ends in onGiftClick.
     */
    public final android.view.View.OnClickListener secondClickListener;

    static {
        sViewsWithIds.put(R.id.host_note_tip, 5);
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeCurrentUser((LiveData) obj, i2);
        } else {
            return onChangeRoomInfo((LiveData) obj, i2);
        }
    }

    @Override
    public void setPresenter(RoomActionListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LantaRenViewModel vm) {
        this.mViewModel = vm;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public HostNoteBinding(DataBindingComponent component, View view) {
        // Slots not listed in sViewsWithIds are found through binding tags; 6 is the total slot
        // count.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    public HostNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (View) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // -1 sets every bit only until invalidateAll below replaces it with the full-rebind bit
        // 16.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        this.seatView.setTag(null);
        this.tvSeatName.setTag(null);
        this.ivSeatIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSeatStatus.setTag(null);
        setRootTag(root);
        this.firstClickListener = new PositionClickListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under one lock, so a bit set by another thread during this pass
            // stays for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LantaRenViewModel mViewModel = this.mViewModel;
        boolean isHost = false;
        CurrentUser it = null;
        String noteContent = null;
        boolean notHost;
        // 27 is 16|8|2|1, the set of changes that need any LiveData read.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<RoomInfo> roomInfo;
                if (mViewModel != null) {
                    roomInfo = mViewModel.getRoomInfoLive();
                } else {
                    roomInfo = null;
                }
                // Registers the observer on the current LiveData, or drops it when null, so later
                // value changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, roomInfo);
                RoomInfo info;
                if (roomInfo != null) {
                    info = roomInfo.getValue();
                } else {
                    info = null;
                }
                if (info != null) {
                    noteContent = info.getNoteContent();
                } else {
                    noteContent = null;
                }
            } else {
                noteContent = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<CurrentUser> currentUser;
                if (mViewModel != null) {
                    currentUser = mViewModel.getCurrentUserLive();
                } else {
                    currentUser = null;
                }
                // Same registration for slot 1, so current-user changes reach onChangeCurrentUser.
                updateLiveDataRegistration(1, currentUser);
                if (currentUser != null) {
                    it = currentUser.getValue();
                }
                // With no view model, LiveData or value, isHost stays false and notHost becomes
                // true: the icon and status get the hidden flag and the seat view is made not
                // clickable.
                if (it != null) {
                    isHost = it.isHost();
                }
                notHost = !isHost;
            } else {
                notHost = false;
            }
        } else {
            notHost = false;
        }
        if ((dirtyFlags & 26) != 0) {
            // Only the host can click the note area
            ViewBindingAdapter.setOnClick(this.seatView, this.secondClickListener, isHost);
            ViewUtils.setViewHidden(this.ivSeatIcon, notHost);
            ViewUtils.setViewHidden(this.tvSeatStatus, notHost);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvSeatName, noteContent);
        }
        // Bit 16 comes only from invalidateAll, so the share listener is attached once per full
        // rebind.
        if ((dirtyFlags & 16) != 0) {
            this.tvSeatStatus.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags; 16 is in every mask, so the next pass redoes
            // everything.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean onChangeCurrentUser(LiveData<CurrentUser> liveData, int fieldId) {
        // Field id 0 is the whole-object change that LiveData observation reports; bit 2 makes
        // mask 26 fire on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRoomInfo(LiveData<RoomInfo> liveData, int fieldId) {
        // Bit 1 makes mask 25 fire, so the note text is re-read on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
                RoomActionListener roomActionListener = this.mPresenter;
                if (roomActionListener != null) {
                    roomActionListener.onShareRoom();
                }
            }
        } else {
            RoomActionListener roomActionListener2 = this.mPresenter;
            if (roomActionListener2 != null) {
                roomActionListener2.onGiftClick(view);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((RoomActionListener) variable);
        }
        else if (6 == variableId) {
            setViewModel((LantaRenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
