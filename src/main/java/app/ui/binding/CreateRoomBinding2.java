/*
 * Binds the room-creation settings screen. It mirrors the CreateRoomParamsBean held in the view
 * model's params LiveData onto map icons, option visibility and the chat text, and routes taps
 * back to a RoomSettingListener. Setters and LiveData changes only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * does only the work they call for. Every clickable view gets a PositionClickListener carrying a
 * fixed source id, which onItemClick turns into one listener call. The constructor ends with
 * invalidateAll so the first pass attaches listeners and draws the initial state.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.holder.ViewUtils;
import app.ui.click.PositionClickListener;
import app.lantaren.create.RoomSettingListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.create.AmongUsMapEnum;
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum;
import space.garlario.x.module.lantaren.create.CreateRoomParamsBean;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public class CreateRoomBinding2 extends RoomSettingBinding implements PositionClickListener.ItemClickCallback {
    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids of the extra views to slots 17 to 24 of the bindings array that the
     * three-argument constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each click listener wraps this object with a source id assigned in the constructor, and the
     * field name does not tell the id: mOnCallClick carries 11 and mOnChatClick carries 2.
     */
    public final View.OnClickListener mOnCallClick;
    public final View.OnClickListener mOnChatClick;
    public final View.OnClickListener mOnClick1;
    public final View.OnClickListener mOnClick3;
    public final View.OnClickListener mOnClick4;
    public final View.OnClickListener mOnClick5;
    public final View.OnClickListener mOnClick6;
    public final View.OnClickListener mOnClick7;
    public final View.OnClickListener mOnClick8;
    public final View.OnClickListener mOnClick9;
    public final View.OnClickListener mOnClick10;
    public final View.OnClickListener mOnClick12;
    public final View.OnClickListener mOnClick13;
    public final View.OnClickListener mOnClick14;
    public final View.OnClickListener mOnClick15;
    /**
     * Pending work bits: 1 is the params LiveData, 2 the settings listener, 4 the view model and 8
     * a full rebind. Every read and write is inside synchronized (this).
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView tvChat;

    static {
        // Filled once at class load. Each slot number must match its cast in the three-argument
        // constructor; for example, option_area lands in slot 18 and is passed on as a plain View.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.last_step_tip, 17);
        sViewsWithIds.put(R.id.option_area, 18);
        sViewsWithIds.put(R.id.area_option, 19);
        sViewsWithIds.put(R.id.area_container, 20);
        sViewsWithIds.put(R.id.map_option, 21);
        sViewsWithIds.put(R.id.imposter_option, 22);
        sViewsWithIds.put(R.id.chat_option, 23);
        sViewsWithIds.put(R.id.player_option, 24);
    }

    public CreateRoomBinding2(DataBindingComponent bindingComponent, View view) {
        // 25 is the number of slots: 0 to 16 for the views the constructor re-tags, plus 17 to 24
        // from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the params LiveData registered in executeBindings, is observed; any
        // other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelData((LiveData) object, fieldId);
    }

    @Override // app.ui.binding.RoomSettingBinding
    public void setRoomSettingListener(RoomSettingListener roomSettingListener) {
        // The listener is read only at click time, so bit 2 schedules a rebind but executeBindings
        // redraws nothing for it.
        this.mRoomSettingListener = roomSettingListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Property id 2 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.ui.binding.RoomSettingBinding
    public void setViewModel(CreateLantaRenViewModel createLantaRenViewModel) {
        // Bit 4 lies inside the mask 13 used by executeBindings, so a new view model re-registers
        // its params LiveData and redraws the options.
        this.mViewModel = createLantaRenViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Property id 6 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onChangeModelData(LiveData<CreateRoomParamsBean> liveData, int fieldId) {
        // Only fieldId 0, the LiveData's own value change, marks bit 1. Returning true lets the
        // data binding runtime schedule a rebind; false makes it ignore the event.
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
        // Each case reads mRoomSettingListener once into a local, so the null check and the call
        // see the same object. With no listener set, a tap does nothing.
        boolean hasListener = false;
        switch (sourceId) {
            // Source ids from the constructor: 1 close; 2 to 4 a map; 5 to 7 an impostor count of
            // id minus 4; 8 chat; 9 to 14 a player count of id minus 5; 15 confirm.
            case 1: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onCloseClick(view);
                    return;
                }
                return;
            }
            case 2: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onMapSelected(AmongUsMapEnum.TheSkeld);
                    return;
                }
                return;
            }
            case 3: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onMapSelected(AmongUsMapEnum.MiraHQ);
                    return;
                }
                return;
            }
            case 4: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onMapSelected(AmongUsMapEnum.Polus);
                    return;
                }
                return;
            }
            case 5: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onImposterCountSelected(1);
                    return;
                }
                return;
            }
            case 6: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onImposterCountSelected(2);
                    return;
                }
                return;
            }
            case 7: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onImposterCountSelected(3);
                    return;
                }
                return;
            }
            // Needs a listener, a view model and a non-null current params value, otherwise the
            // tap is dropped. It passes the chat value already stored in params, not anything read
            // from the tapped view.
            case 8: {
                RoomSettingListener listener = this.mRoomSettingListener;
                CreateLantaRenViewModel createLantaRenViewModel = this.mViewModel;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener && createLantaRenViewModel != null) {
                    LiveData<CreateRoomParamsBean> params = createLantaRenViewModel.getParams();
                    CreateRoomParamsBean value = params != null ? params.getValue() : null;
                    if (value != null) {
                        listener.onChatClick(value.getChat());
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                // Worked number: id 9 gives 9 - 5 = 4 players, and the series runs up to id 14
                // giving 9.
                if (hasListener) {
                    listener.onPlayerCountSelected(4);
                    return;
                }
                return;
            }
            case 10: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onPlayerCountSelected(5);
                    return;
                }
                return;
            }
            case 11: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onPlayerCountSelected(6);
                    return;
                }
                return;
            }
            case 12: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onPlayerCountSelected(7);
                    return;
                }
                return;
            }
            case 13: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onPlayerCountSelected(8);
                    return;
                }
                return;
            }
            case 14: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onPlayerCountSelected(9);
                    return;
                }
                return;
            }
            case 15: {
                RoomSettingListener listener = this.mRoomSettingListener;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onConfirmClick(view);
                    return;
                }
                return;
            }
            // Ids with no case are ignored.
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String chat;
        long dirtyFlags;
        AmongUsMapEnum map;
        CreateRoomModeEnum mode;
        boolean isHideSeek;
        boolean isCompanionMode;
        boolean isNinePlayers;
        boolean isNotCustom;
        Drawable miraDrawable;
        Drawable polusDrawable;
        Drawable skeldDrawable;
        // Take and clear the bits atomically. A change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreateLantaRenViewModel createLantaRenViewModel = this.mViewModel;
        // 13: params data, view model or a full rebind changed
        if ((dirtyFlags & 13) != 0) {
            // With no view model, params is null, and registering null for local field 0 drops any
            // observer left on an earlier LiveData.
            LiveData<CreateRoomParamsBean> params = createLantaRenViewModel != null ? createLantaRenViewModel.getParams() : null;
            // Registering makes later value changes reach onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, params);
            CreateRoomParamsBean value = params != null ? params.getValue() : null;
            // A missing value leaves mode, chat and map null, so every map check below fails and
            // each map icon gets its unselected drawable.
            if (value != null) {
                mode = value.getMode();
                chat = value.getChat();
                map = value.getMap();
            } else {
                map = null;
                mode = null;
                chat = null;
            }
            // A null mode counts as not Custom, so isNotCustom is true and the subtitle, tip and
            // fifth option are hidden until a params value arrives.
            isHideSeek = mode == CreateRoomModeEnum.HideSeek;
            isCompanionMode = mode == CreateRoomModeEnum.CompanionMode;
            isNinePlayers = mode == CreateRoomModeEnum.NinePlayers;
            isNotCustom = mode != CreateRoomModeEnum.Custom;
            boolean isMiraHQ = map == AmongUsMapEnum.MiraHQ;
            boolean isPolus = map == AmongUsMapEnum.Polus;
            boolean isTheSkeld = map == AmongUsMapEnum.TheSkeld;
            if ((dirtyFlags & 13) != 0) {
                if (isNinePlayers) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (isMiraHQ) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (isPolus) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (isTheSkeld) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Each map icon swaps between a select and an unselect drawable. For example, map
            // MiraHQ gives arrowImage mirahq_select, while iconImage and checkImage keep
            // polus_unselect and skeld_unselect.
            miraDrawable = AppCompatResources.getDrawable(this.arrowImage.getContext(), isMiraHQ ? R.drawable.mirahq_select : R.drawable.mirahq_unselect);
            polusDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), isPolus ? R.drawable.polus_select : R.drawable.polus_unselect);
            if (isTheSkeld) {
                skeldDrawable = AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.skeld_select);
            } else {
                skeldDrawable = AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.skeld_unselect);
            }
        } else {
            // These defaults never reach a view, because the view-updating block below applies the
            // same mask test.
            isNotCustom = false;
            isCompanionMode = false;
            isNinePlayers = false;
            isHideSeek = false;
            chat = null;
            skeldDrawable = null;
            miraDrawable = null;
            polusDrawable = null;
        }
        // optionThreeText hides when the mode is either NinePlayers or CompanionMode.
        boolean isNineOrCompanion = (dirtyFlags & 13) != 0 && (isNinePlayers || isCompanionMode);
        // Only bit 8, set by invalidateAll, attaches listeners, so they are wired once per full
        // rebind. The source id decides each view's action: checkImage sends 2 (the TheSkeld map),
        // arrowImage sends 3 (MiraHQ), and optionFourText sends 11 (six players).
        if ((dirtyFlags & 8) != 0) {
            this.closeImage.setOnClickListener(this.mOnClick1);
            this.modeArea.setOnClickListener(this.mOnClick8);
            this.confirmButton.setOnClickListener(this.mOnClick15);
            this.titleText.setOnClickListener(this.mOnClick13);
            this.subtitleText.setOnClickListener(this.mOnClick10);
            this.tipText.setOnClickListener(this.mOnClick9);
            this.arrowImage.setOnClickListener(this.mOnClick3);
            this.optionOneText.setOnClickListener(this.mOnClick14);
            this.optionTwoText.setOnClickListener(this.mOnClick5);
            this.iconImage.setOnClickListener(this.mOnClick4);
            this.optionThreeText.setOnClickListener(this.mOnClick12);
            this.optionFourText.setOnClickListener(this.mOnCallClick);
            this.checkImage.setOnClickListener(this.mOnChatClick);
            this.optionFiveText.setOnClickListener(this.mOnClick7);
            this.optionSixText.setOnClickListener(this.mOnClick6);
        }
        // Hide flags per mode: NinePlayers passes true for titleText, optionTwoText,
        // optionThreeText and optionFourText; CompanionMode for optionOneText and optionThreeText;
        // HideSeek for optionSixText; any mode other than Custom for subtitleText, tipText and
        // optionFiveText.
        if ((dirtyFlags & 13) != 0) {
            ViewUtils.setViewHidden(this.titleText, isNinePlayers);
            ViewUtils.setViewHidden(this.subtitleText, isNotCustom);
            ViewUtils.setViewHidden(this.tipText, isNotCustom);
            // chat is null when there is no params value, and the text adapter then receives null.
            TextViewBindingAdapter.setText(this.tvChat, chat);
            ImageViewBindingAdapter.setImageDrawable(this.arrowImage, miraDrawable);
            ViewUtils.setViewHidden(this.optionOneText, isCompanionMode);
            ViewUtils.setViewHidden(this.optionTwoText, isNinePlayers);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, polusDrawable);
            ViewUtils.setViewHidden(this.optionThreeText, isNineOrCompanion);
            ViewUtils.setViewHidden(this.optionFourText, isNinePlayers);
            ImageViewBindingAdapter.setImageDrawable(this.checkImage, skeldDrawable);
            ViewUtils.setViewHidden(this.optionFiveText, isNotCustom);
            ViewUtils.setViewHidden(this.optionSixText, isHideSeek);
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
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone already passes the mask 13 and the listener
            // block, so earlier bits add nothing.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public CreateRoomBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Every slot cast must match the layout; slots 17 to 24 come from sViewsWithIds, so slot
        // 20 is area_container's LinearLayout. The 1 is the count of observed local fields, only
        // the params LiveData.
        super(bindingComponent, view, 1, (LinearLayout) bindings[20], (LinearLayout) bindings[19], (ImageView) bindings[1], (RelativeLayout) bindings[8], (LinearLayout) bindings[23], (Button) bindings[16], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[10], (LinearLayout) bindings[22], (TextView) bindings[17], (LinearLayout) bindings[21], (ImageView) bindings[3], (TextView) bindings[15], (TextView) bindings[5], (View) bindings[18], (LinearLayout) bindings[24], (ImageView) bindings[4], (TextView) bindings[13], (TextView) bindings[12], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[6]);
        // -1 marks everything dirty while construction runs; invalidateAll at the end replaces it
        // with 8.
        this.mDirtyFlags = -1;
        // Clears each bound view's tag, which mapBindings used to locate it.
        this.closeImage.setTag(null);
        this.modeArea.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.tipText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[9];
        this.tvChat = textView;
        textView.setTag(null);
        this.arrowImage.setTag(null);
        this.optionOneText.setTag(null);
        this.optionTwoText.setTag(null);
        this.iconImage.setTag(null);
        this.optionThreeText.setTag(null);
        this.optionFourText.setTag(null);
        this.checkImage.setTag(null);
        this.optionFiveText.setTag(null);
        this.optionSixText.setTag(null);
        setRootTag(view);
        // These source ids must agree with the switch in onItemClick, since the id, not the field
        // name, picks the action.
        this.mOnCallClick = new PositionClickListener(this, 11);
        this.mOnClick7 = new PositionClickListener(this, 7);
        this.mOnChatClick = new PositionClickListener(this, 2);
        this.mOnClick14 = new PositionClickListener(this, 14);
        this.mOnClick8 = new PositionClickListener(this, 8);
        this.mOnClick15 = new PositionClickListener(this, 15);
        this.mOnClick3 = new PositionClickListener(this, 3);
        this.mOnClick1 = new PositionClickListener(this, 1);
        this.mOnClick9 = new PositionClickListener(this, 9);
        this.mOnClick4 = new PositionClickListener(this, 4);
        this.mOnClick12 = new PositionClickListener(this, 12);
        this.mOnClick10 = new PositionClickListener(this, 10);
        this.mOnClick6 = new PositionClickListener(this, 6);
        this.mOnClick5 = new PositionClickListener(this, 5);
        this.mOnClick13 = new PositionClickListener(this, 13);
        // Requests the first pass with bit 8, which attaches the click listeners and draws the
        // initial state.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setRoomSettingListener((RoomSettingListener) variable);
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
