/*
 * Binds the main room screen: room visibility, game type, age limit and name, the self user's
 * nickname and the join-loading state come from LantaRenViewModel LiveData, and four included
 * layouts receive the presenter and the view model. LiveData callbacks and the two setters OR bits
 * into mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears the
 * flags, recomputes only the values whose masks are hit, updates the views, then pushes variables
 * into the includes and runs their pending bindings. Six PositionClickListener ids route clicks
 * through onItemClick to RoomActionListener. Lifecycle owner, invalidation and pending-binding
 * checks are all passed on to the four includes.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.holder.ViewUtils;
import app.lantaren.RoomActionListener;
import app.ui.click.PositionClickListener;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import space.garlario.x.module.lantaren.bean.RoomInfo;
import space.garlario.x.module.lantaren.bean.LantaRenUser;
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum;
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public class LantaRenBinding4 extends LantaRenFragmentBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final android.view.View.OnClickListener closeListener;
    public final android.view.View.OnClickListener micListener;
    /**
     * Bits: 1, 4, 8 and 16 come from the change callbacks of the included LantaRenItemBinding,
     * LantaRenBottomBarBinding, LantaRenBinding2 and LantaRenBinding3; 2 self user; 32 join
     * loading; 64 room info; 128 presenter; 256 view model; 512 full rebind. Accessed under
     * synchronized (this).
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final android.view.View.OnClickListener settingsListener;
    public final android.view.View.OnClickListener shareListener;
    public final android.view.View.OnClickListener startListener;
    public final android.view.View.OnClickListener visibilityListener;

    static {
        // Sized 25 to match the slot count given to mapBindings. Slot 3 (rightPanel) holds
        // includes in slots 16 and 17, and slot 13 (flContainer) holds them in slots 14 and 15,
        // each listed with its layout name and resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(3, new String[]{"voice_room_among_us_footer_layout", "voice_room_common_footer_layout"},
                new int[]{16, 17},
                new int[]{space.garlario.x.R.layout.voice_room_among_us_footer_layout,
                        space.garlario.x.R.layout.voice_room_common_footer_layout});
        sIncludes.setIncludes(13, new String[]{"voice_room_among_us_host_area_layout", "voice_room_common_host_area_layout"},
                new int[]{14, 15},
                new int[]{space.garlario.x.R.layout.voice_room_among_us_host_area_layout,
                        space.garlario.x.R.layout.voice_room_common_host_area_layout});
        // Slots 18 to 24 are views found by R.id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(space.garlario.x.R.id.loading_icon, 18);
        sViewsWithIds.put(space.garlario.x.R.id.loading_text, 19);
        sViewsWithIds.put(space.garlario.x.R.id.visibility, 20);
        sViewsWithIds.put(space.garlario.x.R.id.mic_icon, 21);
        sViewsWithIds.put(space.garlario.x.R.id.host_flag, 22);
        sViewsWithIds.put(space.garlario.x.R.id.seat_list, 23);
        sViewsWithIds.put(space.garlario.x.R.id.message_list, 24);
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeCurrentUserModel((LantaRenItemBinding) obj, i2);
            case 1:
                return onChangeVoiceUser((LiveData) obj, i2);
            case 2:
                return onChangeHostAreaViewModel((LantaRenBottomBarBinding) obj, i2);
            case 3:
                return onChangeFooterViewModel((LantaRenBinding2) obj, i2);
            case 4:
                return onChangeCommonFooter((LantaRenBinding3) obj, i2);
            case 5:
                return onChangeLoading((MutableLiveData) obj, i2);
            case 6:
                return onChangeRoomInfo((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.mHeaderBinding.setLifecycleOwner(owner);
        this.mSeatBinding.setLifecycleOwner(owner);
        this.mFooterBinding.setLifecycleOwner(owner);
        this.mMicBinding.setLifecycleOwner(owner);
    }

    @Override
    public void setPresenter(RoomActionListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LantaRenViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Each of these callbacks sets its own bit only for a whole-object change (field id 0) and
     * returns true so that a rebind is scheduled; other field ids return false.
     */
    public final boolean onChangeFooterViewModel(LantaRenBinding2 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHostAreaViewModel(LantaRenBottomBarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCommonFooter(LantaRenBinding3 binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCurrentUserModel(LantaRenItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 hits masks 0x362 and 0x302, so the nickname is re-read into tvCount.
     */
    public final boolean onChangeVoiceUser(LiveData<LantaRenUser> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 32 hits masks 0x362 and 0x320, so loading is re-read and both panels' hidden flags are
     * reset.
     */
    public final boolean onChangeLoading(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 64 hits masks 0x362 and 0x340, so room info is re-read and the texts, background and
     * hidden flags taken from it are reapplied.
     */
    public final boolean onChangeRoomInfo(LiveData<RoomInfo> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    public LantaRenBinding4(DataBindingComponent component, View view) {
        // 25 slots in total: tagged views and includes up to slot 17, then slots 18 to 24 from
        // sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 25, sIncludes, sViewsWithIds));
    }

    public LantaRenBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the observable field count. The cast order decides which slot becomes which
        // superclass field, so it must stay in step with the layout's slot numbers.
        super(bindingComponent, root, 7, (LantaRenBinding2) bindings[16], (LantaRenBottomBarBinding) bindings[14], (ImageView) bindings[2], (LantaRenBinding3) bindings[17], (LantaRenItemBinding) bindings[15], (TextView) bindings[6], (FrameLayout) bindings[13], (CircleImageView) bindings[11], (TextView) bindings[22], (TextView) bindings[12], (LottieAnimationView) bindings[18], (TextView) bindings[19], (RecyclerView) bindings[24], (ImageView) bindings[21], (TextView) bindings[8], (Button) bindings[9], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[4], (Button) bindings[5], (RecyclerView) bindings[23], (FrameLayout) bindings[20]);
        this.mDirtyFlags = -1;
        // Marks each include as contained by this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mFooterBinding);
        setContainedBinding(this.mHeaderBinding);
        this.ivAvatar.setTag(null);
        setContainedBinding(this.mMicBinding);
        setContainedBinding(this.mSeatBinding);
        this.flContainer.setTag(null);
        this.tvRoomName.setTag(null);
        this.civAvatar.setTag(null);
        this.tvCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftPanel = (ConstraintLayout) bindings[1];
        this.leftPanel.setTag(null);
        this.rightPanel = (ConstraintLayout) bindings[3];
        this.rightPanel.setTag(null);
        this.tvTip.setTag(null);
        this.tvStatus.setTag(null);
        this.btnJoin.setTag(null);
        this.tvTime.setTag(null);
        this.tvNotice.setTag(null);
        this.btnLeave.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClick: 1 micListener, 2 visibilityListener, 3
        // settingsListener, 4 closeListener, 5 shareListener, 6 startListener.
        this.closeListener = new PositionClickListener(this, 4);
        this.settingsListener = new PositionClickListener(this, 3);
        this.startListener = new PositionClickListener(this, 6);
        this.visibilityListener = new PositionClickListener(this, 2);
        this.shareListener = new PositionClickListener(this, 5);
        this.micListener = new PositionClickListener(this, 1);
        // Sets bit 512 and invalidates the includes, scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear together so bits set by another thread during this pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RoomActionListener presenter = this.mPresenter;
        LantaRenViewModel viewModel = this.mViewModel;
        // Bits for the room info, the view model and a full rebind
        long roomInfoFlags = dirtyFlags & 0x340L;
        String justChattingMsg;
        String publicMsg;
        String amongUsMsg;
        // The enum messages are needed only to compare room-info strings, so they are fetched
        // under the same mask.
        if (roomInfoFlags != 0L) {
            justChattingMsg = CreateRoomCategoryEnum.JustChatting.getMsg();
            publicMsg = CreateRoomVisibilityEnum.Public.getMsg();
            amongUsMsg = CreateRoomCategoryEnum.AmongUs.getMsg();
        } else {
            justChattingMsg = null;
            publicMsg = null;
            amongUsMsg = null;
        }
        boolean isJustChatting = false;
        String nickname;
        boolean notLoading;
        Drawable visibilityBackground;
        boolean isAmongUs;
        boolean loading;
        String ageLimit;
        String visibilityType;
        String name;
        if ((0x362L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData<LantaRenUser> userLive;
                if (viewModel != null) {
                    userLive = viewModel.getSelfUserLive();
                } else {
                    userLive = null;
                }
                // Registers on slot 1, or drops the registration when userLive is null, so
                // nickname changes reach onChangeVoiceUser.
                updateLiveDataRegistration(1, userLive);
                LantaRenUser user;
                if (userLive != null) {
                    user = userLive.getValue();
                } else {
                    user = null;
                }
                if (user != null) {
                    nickname = user.getNickname();
                } else {
                    nickname = null;
                }
            } else {
                nickname = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData loadingLive;
                if (viewModel != null) {
                    loadingLive = viewModel.getJoinRoomLoading();
                } else {
                    loadingLive = null;
                }
                updateLiveDataRegistration(5, loadingLive);
                // safeUnbox turns a null value into false, so with no view model or no value,
                // loading is false and notLoading is true.
                loading = ViewDataBinding.safeUnbox(loadingLive != null ? (Boolean) loadingLive.getValue() : null);
                notLoading = ViewDataBinding.safeUnbox(!loading);
            } else {
                loading = false;
                notLoading = false;
            }
            if (roomInfoFlags != 0L) {
                LiveData<RoomInfo> roomInfoLive;
                if (viewModel != null) {
                    roomInfoLive = viewModel.getRoomInfoLive();
                } else {
                    roomInfoLive = null;
                }
                // Registers on slot 6 so room-info changes reach onChangeRoomInfo.
                updateLiveDataRegistration(6, roomInfoLive);
                RoomInfo roomInfo;
                if (roomInfoLive != null) {
                    roomInfo = roomInfoLive.getValue();
                } else {
                    roomInfo = null;
                }
                String gameType;
                if (roomInfo != null) {
                    visibilityType = roomInfo.getVisibilityType();
                    gameType = roomInfo.getGameType();
                    ageLimit = roomInfo.getAgeLimit();
                    name = roomInfo.getName();
                } else {
                    gameType = null;
                    visibilityType = null;
                    ageLimit = null;
                    name = null;
                }
                boolean isPublic;
                // A null visibility type counts as not public.
                if (visibilityType != null) {
                    isPublic = visibilityType.equals(publicMsg);
                } else {
                    isPublic = false;
                }
                if (roomInfoFlags != 0L) {
                    dirtyFlags |= isPublic ? 2048L : 1024L;
                }
                // With a null game type both flags stay false and nothing is hidden by category.
                // Example: a game type equal to JustChatting's message sets isJustChatting, which
                // hides the footer, header, tvTip and btnJoin.
                if (gameType != null) {
                    isJustChatting = gameType.equals(justChattingMsg);
                    isAmongUs = gameType.equals(amongUsMsg);
                } else {
                    isAmongUs = false;
                }
                // Picks one of two rounded backgrounds, the first when isPublic; btnLeave's
                // context only supplies the resources.
                visibilityBackground = AppCompatResources.getDrawable(this.btnLeave.getContext(),
                        isPublic ? space.garlario.x.R.drawable.shape_10round_60b873_bg
                        : space.garlario.x.R.drawable.shape_10round_4083cd_bg);
            } else {
                ageLimit = null;
                name = null;
                visibilityBackground = null;
                isJustChatting = false;
                visibilityType = null;
                isAmongUs = false;
            }
        } else {
            ageLimit = null;
            name = null;
            visibilityBackground = null;
            isJustChatting = false;
            visibilityType = null;
            isAmongUs = false;
            loading = false;
            nickname = null;
            notLoading = false;
        }
        // 0x280 is full rebind or presenter; each include takes the presenter through its own
        // setter name.
        if ((dirtyFlags & 0x280L) != 0L) {
            this.mFooterBinding.setHandler(presenter);
            this.mHeaderBinding.setListener(presenter);
            this.mMicBinding.setPresenter(presenter);
            this.mSeatBinding.setMRoomListener(presenter);
        }
        // isJustChatting hides the footer and header includes, tvTip and btnJoin; isAmongUs hides
        // the mic and seat includes.
        if ((0x340L & dirtyFlags) != 0L) {
            ViewUtils.setViewHidden(this.mFooterBinding.getRoot(), isJustChatting);
            ViewUtils.setViewHidden(this.mHeaderBinding.getRoot(), isJustChatting);
            ViewUtils.setViewHidden(this.mMicBinding.getRoot(), isAmongUs);
            ViewUtils.setViewHidden(this.mSeatBinding.getRoot(), isAmongUs);
            // The room name and the leave button both show the raw visibility type string.
            TextViewBindingAdapter.setText(this.tvRoomName, visibilityType);
            ViewUtils.setViewHidden(this.tvTip, isJustChatting);
            ViewUtils.setViewHidden(this.btnJoin, isJustChatting);
            TextViewBindingAdapter.setText(this.tvTime, ageLimit);
            TextViewBindingAdapter.setText(this.tvNotice, name);
            ViewBindingAdapter.setBackground(this.btnLeave, visibilityBackground);
            TextViewBindingAdapter.setText(this.btnLeave, visibilityType);
        }
        // Runs before executeBindingsOn below, so the includes bind against this pass's view
        // model.
        if ((0x300L & dirtyFlags) != 0L) {
            this.mFooterBinding.setViewModel(viewModel);
            this.mHeaderBinding.setViewModel(viewModel);
            this.mMicBinding.setViewModel(viewModel);
            this.mSeatBinding.setViewModel(viewModel);
        }
        // Bit 0x200 comes only from invalidateAll, so the six listeners are attached once per full
        // rebind.
        if ((0x200L & dirtyFlags) != 0L) {
            this.ivAvatar.setOnClickListener(this.micListener);
            this.civAvatar.setOnClickListener(this.startListener);
            this.tvTip.setOnClickListener(this.settingsListener);
            this.tvStatus.setOnClickListener(this.closeListener);
            this.btnJoin.setOnClickListener(this.shareListener);
            this.btnLeave.setOnClickListener(this.visibilityListener);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCount, nickname);
        }
        // Example: loading true gives leftPanel hidden flag false and rightPanel true; loading
        // false or absent gives the reverse.
        if ((dirtyFlags & 0x320L) != 0L) {
            ViewUtils.setViewHidden(this.leftPanel, notLoading);
            ViewUtils.setViewHidden(this.rightPanel, loading);
        }
        // Runs each include's pending bindings now, after its variables were set above, so parent
        // and includes update in the same pass.
        ViewDataBinding.executeBindingsOn(this.mHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.mSeatBinding);
        ViewDataBinding.executeBindingsOn(this.mFooterBinding);
        ViewDataBinding.executeBindingsOn(this.mMicBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags with 512, which every mask in executeBindings
            // contains.
            this.mDirtyFlags = 512;
        }
        this.mHeaderBinding.invalidateAll();
        this.mSeatBinding.invalidateAll();
        this.mFooterBinding.invalidateAll();
        this.mMicBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four includes has work pending; the lock covers only
        // this binding's own flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mSeatBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mMicBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 1: {
                RoomActionListener mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.onAvatarClick(view);
                }
                break;
            }
            case 2: {
                RoomActionListener mPresenter = this.mPresenter;
                LantaRenViewModel mViewModel = this.mViewModel;
                // Needs a presenter, a view model, a room-info value and a non-null visibility
                // type; if any is missing, nothing is sent.
                if (mPresenter != null && mViewModel != null) {
                    LiveData<RoomInfo> roomInfoLive = mViewModel.getRoomInfoLive();
                    if (roomInfoLive != null) {
                        RoomInfo value = roomInfoLive.getValue();
                        if (value != null) {
                            String visibilityMsg = value.getVisibilityType();
                            if (visibilityMsg != null) {
                                CreateRoomVisibilityEnum instance = CreateRoomVisibilityEnum.Public;
                                if (instance != null) {
                                    String visibilityMsg2 = instance.getMsg();
                                    // A public room switches to private, any other to public
                                    if (visibilityMsg.equals(visibilityMsg2)) {
                                        CreateRoomVisibilityEnum privateInstance = CreateRoomVisibilityEnum.Private;
                                        if (privateInstance != null) {
                                            // Example: a visibility equal to Public's message
                                            // sends Private's message, and the break keeps the
                                            // public message below from being sent too.
                                            mPresenter.onMessageSend(privateInstance.getMsg());
                                        }
                                        break;
                                    }
                                    mPresenter.onMessageSend(visibilityMsg2);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                RoomActionListener mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.onReportRoom();
                }
                break;
            }
            case 4: {
                RoomActionListener mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.close();
                }
                break;
            }
            case 5: {
                RoomActionListener mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.onSeatRequest();
                }
                break;
            }
            case 6: {
                RoomActionListener mPresenter = this.mPresenter;
                if (mPresenter != null) {
                    mPresenter.onMicToggle();
                }
                break;
            }
            default:
                break;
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
