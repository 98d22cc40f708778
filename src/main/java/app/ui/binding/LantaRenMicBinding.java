/*
 * Drives a room's microphone panel, showing a mic icon and label on a bottom bar and routing three
 * buttons to a RoomActionListener. The view model's current-user LiveData is observed in slot 0.
 * Its changes, the two setters and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits and derives icon, text, colour and
 * background from whether the user is on the mic and muted. Clicks reach onItemClick through
 * PositionClickListener, carrying a source id that picks the listener method.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.lantaren.RoomActionListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.bean.CurrentUser;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public class LantaRenMicBinding extends LantaRenBinding2 implements PositionClickListener.ItemClickCallback {

  
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
   
    public final ConstraintLayout rootView;
    public final TextView micLabel;
    public final ImageView micIcon;
    public final View.OnClickListener muteClickListener;
    public final View.OnClickListener micClickListener;
    public final View.OnClickListener leaveClickListener;
    /**
     * Bit 1 means the current-user LiveData changed, 2 the listener was set, 4 the view model was
     * set, and 8 a full invalidate. Higher bits are only ever set on executeBindings' local copy.
     */
    public long mDirtyFlags = -1L;


    public LantaRenMicBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Uses six slots: the root at 0, the superclass views at 1, 4 and 5, the icon at 2 and the
        // label at 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    public LantaRenMicBinding(DataBindingComponent component, View root, Object[] views) {
        // Reserves one observable slot, used for the current-user LiveData at index 0.
        super(component, root, 1,
                (Button) views[4],
                (LinearLayout) views[1],
                (Button) views[5]);
        this.rootView = (ConstraintLayout) views[0];
        this.rootView.setTag(null);
        this.micIcon = (ImageView) views[2];
        this.micIcon.setTag(null);
        this.micLabel = (TextView) views[3];
        this.micLabel.setTag(null);
        // Clears the tags the library used to locate each view while mapping.
        this.btnRecord.setTag(null);
        this.bottomBar.setTag(null);
        this.leaveRoom.setTag(null);
        setRootTag(root);
        // The number is the source id handed back to onItemClick: 1 calls onMoreClick, 2
        // onHandRaise, 3 onLeaveRoom.
        micClickListener = new PositionClickListener(this, 1);
        muteClickListener = new PositionClickListener(this, 3);
        leaveClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object objectValue, int fieldId) {
        if (0 != localFieldId) return false;
        return onChangeViewModelCurrentUser((LiveData<CurrentUser>) objectValue, fieldId);
    }

    @Override
    public void setListener(@Nullable RoomActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 2 lies outside the 0xD mask in executeBindings, so setting a listener alone
            // changes no view; onItemClick reads the field at click time instead.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LantaRenViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        // The id 6 matches the one setVariable accepts for the view model, and bit 4 makes the
        // next bind fetch the LiveData again.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onChangeViewModelCurrentUser(LiveData<CurrentUser> CurrentUser, int fieldId) {
        // Field id 0 signals that the whole value changed, and returning true asks the library to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View clickView) {
        RoomActionListener Listener;
        switch (sourceId) {
            case 3:
                Listener = listener;
                if (Listener != null) {
                    Listener.onLeaveRoom();
                }
                break;
            case 2:
                Listener = listener;
                if (Listener != null) {
                    Listener.onHandRaise();
                }
                break;
            case 1:
                Listener = listener;
                if (Listener != null) {
                    Listener.onMoreClick(clickView);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        Drawable micOffDrawable = null;
        int colorRes = 0;
        long flagsSnapshot;
        boolean isLiveProp = false;
        String bgMsg = null;
        Drawable bgDrawable = null;
        Drawable micStateDrawable = null;
        String labelMsg = null;
        long dirtyFlags;
        CurrentUser currentUser = null;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LantaRenViewModel myViewModel = this.viewModel;
        if ((dirtyFlags & 0xD) != 0L) {
            LiveData<CurrentUser> myCurrentUser = null;
            if (myViewModel != null) {
                myCurrentUser = myViewModel.getCurrentUserLive();
            }
            // Registers the observer in slot 0 on each pass, moving it to a new LiveData or
            // dropping it when the view model or its LiveData is null.
            updateLiveDataRegistration(0, myCurrentUser);
            if (myCurrentUser != null) {
                currentUser = myCurrentUser.getValue();
            } else {
                currentUser = null;
            }
            if (currentUser != null) {
                isLiveProp = currentUser.isOnMic();
            } else {
                isLiveProp = false;
            }
            // Expand the on-mic state into the flag bits of the values that depend on it
            if ((dirtyFlags & 0xD) != 0L) {
                if (isLiveProp) {
                    dirtyFlags |= 0x20;
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                    dirtyFlags |= 0x2000;
                } else {
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x1000;
                }
            }
            if (isLiveProp) {
                colorRes = ViewDataBinding.getColorFromResource(micLabel, R.color.color_191A32);
            } else {
                colorRes = ViewDataBinding.getColorFromResource(micLabel, R.color.white);
            }
        }
        // The mask 0x2220 is the union of the on-mic bits 0x20, 0x200 and 0x2000, so this branch
        // runs only when the user is on the mic.
        if ((dirtyFlags & 0x2220L) != 0) {
            flagsSnapshot = dirtyFlags;
            boolean isMuted = false;
            if (currentUser != null) {
                isMuted = currentUser.isMute();
            }
            if ((flagsSnapshot & 0x200L) != 0) {
                if (isMuted) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= isMuted ? 0x8000 : 0x4000;
            }
            if ((flagsSnapshot & 0x20L) != 0) {
                dirtyFlags |= isMuted ? 0x20000 : 0x10000;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // Example: on the mic and muted gives R.string.muted, shape_30round_fb7979_bg and
                // the closed mic icon; on the mic and unmuted gives R.string.mic_on,
                // shape_30round_5ff291_bg and the open icon.
                labelMsg = this.micLabel.getResources().getString(isMuted ? R.string.muted : R.string.mic_on);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                bgDrawable = AppCompatResources.getDrawable(bottomBar.getContext(), isMuted ? R.drawable.shape_30round_fb7979_bg : R.drawable.shape_30round_5ff291_bg);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                micStateDrawable = AppCompatResources.getDrawable(isMuted ? this.micIcon.getContext() : this.micIcon.getContext(), isMuted ? R.drawable.ic_voice_room_mic_close : R.drawable.ic_voice_room_mic_open);
            }
        }
        if ((dirtyFlags & 0xD) != 0L) {
            // Off the mic, including when the view model, LiveData or value is null, the disabled
            // icon, R.string.join_to_talk and shape_30round_6547f5_bg are used whatever the mute
            // state.
            if (!isLiveProp) {
                micOffDrawable = AppCompatResources.getDrawable(this.micIcon.getContext(), R.drawable.ic_voice_room_mic_disable);
            } else {
                micOffDrawable = micStateDrawable;
            }
            if (isLiveProp) {
                bgMsg = labelMsg;
            } else {
                bgMsg = this.micLabel.getResources().getString(R.string.join_to_talk);
            }
            if (!isLiveProp) {
                bgDrawable = AppCompatResources.getDrawable(this.bottomBar.getContext(), R.drawable.shape_30round_6547f5_bg);
            }
        }
        if ((dirtyFlags & 0xD) != 0L) {
            // All four view writes share one mask, so any of bits 1, 4 or 8 refreshes every view
            // together.
            ImageViewBindingAdapter.setImageDrawable(this.micIcon, micOffDrawable);
            TextViewBindingAdapter.setText(this.micLabel, bgMsg);
            this.micLabel.setTextColor(colorRes);
            ViewBindingAdapter.setBackground(bottomBar, bgDrawable);
        }
        // Click listeners are wired only on the full bind after invalidateAll()
        if ((dirtyFlags & 0x8) != 0L) {
            // btnRecord sends id 2 (onHandRaise), bottomBar sends id 1 (onMoreClick with the bar
            // as the view), and leaveRoom sends id 3 (onLeaveRoom).
            this.btnRecord.setOnClickListener(this.leaveClickListener);
            this.bottomBar.setOnClickListener(this.micClickListener);
            this.leaveRoom.setOnClickListener(this.muteClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone satisfies the 0xD mask, so a full bind also reloads the user state.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

   

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2 and 6 are the same ids passed to notifyPropertyChanged. Any other id returns
        // false, telling the caller it was not handled.
        if (2 == variableId) {
            setListener((RoomActionListener) variable);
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
