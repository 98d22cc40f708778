/*
 * Binds the current user's microphone controls in a voice room. It watches the view model's
 * current-user LiveData and shows a join, on-mic or muted state through the mic icon, the label
 * and its background, and routes three taps to a RoomActionListener. Changes only OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears them under the lock, then ORs
 * in branch bits that decide which strings and drawables to load. Ending the constructor with
 * invalidateAll makes the first pass wire listeners and draw the initial state.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class LantaRenSeatBinding extends LantaRenBinding3 implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No includes and no id map; mapBindings fills six slots.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mOnKickClick;
    public final View.OnClickListener mOnMicClick;
    public final View.OnClickListener mOnMuteClick;
    /**
     * Bits: 1 is the current-user LiveData, 2 the listener, 4 the view model and 8 a full rebind.
     * executeBindings also ORs in branch bits, setting 32, 512 and 8192 only when the user is on
     * mic.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    public final ImageView ivMicState;
    public final TextView tvName;

    public LantaRenSeatBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the slot count, covering slots 0 to 5 read by the three-argument constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the current-user LiveData registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUserData((LiveData) object, fieldId);
    }

    @Override // app.ui.binding.LantaRenBinding3
    public void setMRoomListener(RoomActionListener roomActionListener) {
        // The listener is read only at click time, so bit 2 redraws nothing.
        this.mMRoomListener = roomActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.ui.binding.LantaRenBinding3
    public void setViewModel(LantaRenViewModel lantaRenViewModel) {
        this.mViewModel = lantaRenViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Property id 6 matches setVariable. Bit 4 lies in mask 13, so the LiveData is
        // re-registered on the next pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onChangeUserData(LiveData<CurrentUser> liveData, int fieldId) {
        // Only the LiveData's own value change (fieldId 0) marks bit 1, and returning true asks
        // for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.ui.click.PositionClickListener.ItemClickCallback
    public final void onItemClick(int sourceId, View view) {
        // Source ids from the constructor: 1 from contentLayout calls onMoreClick, 2 from
        // leaveButton calls onHandRaise, 3 from inviteButton calls onLeaveRoom. With no listener,
        // a tap does nothing.
        boolean hasListener = false;
        if (sourceId == 1) {
            RoomActionListener roomActionListener = this.mMRoomListener;
            if (roomActionListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                roomActionListener.onMoreClick(view);
            }
        } else if (sourceId == 2) {
            RoomActionListener roomActionListener = this.mMRoomListener;
            if (roomActionListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                roomActionListener.onHandRaise();
            }
        } else if (sourceId == 3) {
            RoomActionListener roomActionListener = this.mMRoomListener;
            if (roomActionListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                roomActionListener.onLeaveRoom();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        CurrentUser currentUser;
        boolean isOnMic;
        int textColor;
        long dirtyFlags;
        // Take and clear atomically, so a change during this pass sets new bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LantaRenViewModel lantaRenViewModel = this.mViewModel;
        Drawable micDrawable = null;
        // 13: user data, view model or a full rebind changed
        if ((dirtyFlags & 13) != 0) {
            // A missing view model or value yields a null user, so isOnMic stays false and the
            // join state is shown.
            LiveData<CurrentUser> currentUserLive = lantaRenViewModel != null ? lantaRenViewModel.getCurrentUserLive() : null;
            updateLiveDataRegistration(0, currentUserLive);
            currentUser = currentUserLive != null ? currentUserLive.getValue() : null;
            isOnMic = currentUser != null ? currentUser.isOnMic() : false;
            // On mic sets 32, 512 and 8192, which the mask 8736 below (8192 + 512 + 32) tests. Off
            // mic sets only bits outside that mask, so the mute branch is skipped.
            if ((dirtyFlags & 13) != 0) {
                if (isOnMic) {
                    dirtyFlags = dirtyFlags | 32 | 128 | 512 | 8192;
                } else {
                    dirtyFlags = dirtyFlags | 16 | 64 | 256 | 4096;
                }
            }
            int colorRes;
            // Label colour: color_191A32 on mic, white otherwise.
            if (isOnMic) {
                colorRes = R.color.color_191A32;
            } else {
                colorRes = R.color.white;
            }
            textColor = ViewDataBinding.getColorFromResource(this.tvName, colorRes);
        } else {
            currentUser = null;
            textColor = 0;
            isOnMic = false;
        }
        String onMicText;
        Drawable onMicBackground;
        Drawable micStateDrawable;
        // Runs only when the user is on mic, and reads isMute from the same user snapshot.
        if ((dirtyFlags & 8736) != 0) {
            boolean isMute = currentUser != null ? currentUser.isMute() : false;
            if ((dirtyFlags & 512) != 0) {
                dirtyFlags |= isMute ? 2048 : 1024;
            }
            if ((dirtyFlags & 8192) != 0) {
                dirtyFlags |= isMute ? 32768 : 16384;
            }
            if ((dirtyFlags & 32) != 0) {
                dirtyFlags |= isMute ? 131072 : 65536;
            }
            // Muted gives the muted string, the fb7979 background and mic_close; unmuted gives
            // mic_on, 5ff291 and mic_open.
            onMicText = (dirtyFlags & 512) != 0 ? this.tvName.getResources().getString(isMute ? R.string.muted : R.string.mic_on) : null;
            onMicBackground = (dirtyFlags & 8192) != 0
                    ? AppCompatResources.getDrawable(this.contentLayout.getContext(), isMute ? R.drawable.shape_30round_fb7979_bg : R.drawable.shape_30round_5ff291_bg)
                    : null;
            if ((dirtyFlags & 32) != 0) {
                if (isMute) {
                    micStateDrawable = AppCompatResources.getDrawable(this.ivMicState.getContext(), R.drawable.ic_voice_room_mic_close);
                } else {
                    micStateDrawable = AppCompatResources.getDrawable(this.ivMicState.getContext(), R.drawable.ic_voice_room_mic_open);
                }
            } else {
                micStateDrawable = null;
            }
        } else {
            micStateDrawable = null;
            onMicText = null;
            onMicBackground = null;
        }
        // Off mic overrides the mute results: a user who is off mic and muted still gets
        // mic_disable, join_to_talk and the 6547f5 background. On mic takes the three values
        // computed above.
        long bindingFlags = dirtyFlags & 13;
        String buttonText;
        Drawable buttonBackground;
        if (bindingFlags != 0) {
            micDrawable = !isOnMic ? AppCompatResources.getDrawable(this.ivMicState.getContext(), R.drawable.ic_voice_room_mic_disable) : micStateDrawable;
            buttonText = isOnMic ? onMicText : this.tvName.getResources().getString(R.string.join_to_talk);
            buttonBackground = isOnMic ? onMicBackground : AppCompatResources.getDrawable(this.contentLayout.getContext(), R.drawable.shape_30round_6547f5_bg);
        } else {
            buttonText = null;
            buttonBackground = null;
        }
        // Views change only when bit 1, 4 or 8 was set; a listener change alone leaves them
        // untouched.
        if (bindingFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMicState, micDrawable);
            TextViewBindingAdapter.setText(this.tvName, buttonText);
            this.tvName.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.contentLayout, buttonBackground);
        }
        // Only bit 8 wires the listeners, once per full rebind. Field names do not match the
        // actions: mOnMicClick carries 2 and so raises a hand, and mOnMuteClick carries 3 and so
        // leaves the room.
        if ((dirtyFlags & 8) != 0) {
            this.leaveButton.setOnClickListener(this.mOnMicClick);
            this.contentLayout.setOnClickListener(this.mOnKickClick);
            this.inviteButton.setOnClickListener(this.mOnMuteClick);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Assigning 8 is enough, since it enters mask 13 and the listener block.
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public LantaRenSeatBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4, 1 and 5 go to the parent constructor, while this class keeps slots 0, 2 and 3.
        // The 1 is the single observed local field, the current-user LiveData.
        super(bindingComponent, view, 1, (Button) bindings[4], (LinearLayout) bindings[1], (Button) bindings[5]);
        // -1 holds until invalidateAll at the end replaces it with 8.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.ivMicState = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.tvName = textView;
        textView.setTag(null);
        this.leaveButton.setTag(null);
        this.contentLayout.setTag(null);
        this.inviteButton.setTag(null);
        setRootTag(view);
        // These source ids must agree with the branches in onItemClick.
        this.mOnMicClick = new PositionClickListener(this, 2);
        this.mOnMuteClick = new PositionClickListener(this, 3);
        this.mOnKickClick = new PositionClickListener(this, 1);
        // Schedules the first full pass with bit 8.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setMRoomListener((RoomActionListener) variable);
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
