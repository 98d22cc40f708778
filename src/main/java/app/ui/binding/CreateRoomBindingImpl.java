/*
 * Binds the room-mode chooser layout to a CreateLantaRenViewModel and a CreateRoomListener2
 * handler. The view model's params LiveData is observed as local field 0. A value change, a new
 * view model or invalidateAll sets dirty bits, and executeBindings then reads the selected
 * CreateRoomModeEnum and restyles the four mode panels, their titles and their hint texts so only
 * the selected mode looks active. Ten PositionClickListeners, each with a fixed position from 1 to
 * 10, are attached on the full bind and route clicks back through onItemClick to the handler. The
 * setters and executeBindings share dirtyFlags, guarded by synchronizing on this binding.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.holder.ViewUtils;
import app.lantaren.create.CreateRoomListener2;
import app.ui.click.PositionClickListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum;
import space.garlario.x.module.lantaren.create.CreateRoomParamsBean;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public class CreateRoomBindingImpl extends FragmentRoomModeChooseBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views with no binding expression, keyed by id to their slot in the bindings array: mode_area
     * goes to slot 15 and choose_game_tip to slot 16, the last two of the 17 slots mapBindings
     * fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.mode_area, 15);
        viewIds.put(R.id.choose_game_tip, 16);
    }

    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout rootLayout;
    public final TextView companionModeHint;
    public final TextView customModeTitle;
    public final TextView customModeText;
    public final TextView ninePlayersTitle;
    public final TextView ninePlayersText;
    public final TextView hideSeekTitle;
    public final TextView hideSeekText;
    public final TextView companionModeTitle;
    /**
     * Built once in the constructor, each with a fixed position that onItemClick maps to a handler
     * call, so a new handler takes effect without attaching the listeners again.
     */
    public final View.OnClickListener companionModeTextListener;
    public final View.OnClickListener ninePlayersTextListener;
    public final View.OnClickListener closeListener;
    public final View.OnClickListener customModeAreaListener;
    public final View.OnClickListener hideSeekButtonListener;
    public final View.OnClickListener hideSeekTextListener;
    public final View.OnClickListener topAreaListener;
    public final View.OnClickListener customModeTextListener;
    public final View.OnClickListener companionModeRootListener;
    public final View.OnClickListener ninePlayersRootListener;
    /**
     * Pending-work bits: 0x1 params value changed, 0x2 handler set, 0x4 view model set, 0x8 full
     * rebind from invalidateAll. It starts with every bit set, but the constructor's invalidateAll
     * replaces that with 0x8; any non-zero value makes hasPendingBindings true.
     */
    public long dirtyFlags = -1L;

    public CreateRoomBindingImpl(DataBindingComponent component, View view) {
        // Maps the inflated view tree into 17 slots, using the layout's tags plus viewIds for the
        // two untagged views, then hands the array to the main constructor.
        this(component, view, mapBindings(component, view, 17, includes, viewIds));
    }

    /**
     * Called by the data-binding base when an observed field reports a change. Only local field 0,
     * the params LiveData registered in executeBindings, is handled, and the return value tells
     * the base whether a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = onParamsChanged((LiveData<space.garlario.x.module.lantaren.create.CreateRoomParamsBean>) object, fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * The handler is read only when a click arrives, so bit 0x2 lies outside mask 13 in
     * executeBindings and this setter restyles no view. The requested rebind only clears the
     * pending bit. Id 2 is the same id setVariable maps here.
     */
    @Override
    public void setHandler(CreateRoomListener2 handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x4 lies inside mask 13, so the next executeBindings calls getParams again, moves the
     * LiveData observer to the new view model's params and restyles every mode. Id 6 matches the
     * id setVariable maps to this setter.
     */
    @Override
    public void setViewModel(CreateLantaRenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Field id 0 is a change of the LiveData's whole value: it sets bit 0x1 so the next pass reads
     * the mode again. Any other field id is ignored and returns false.
     */
    public final boolean onParamsChanged(LiveData<space.garlario.x.module.lantaren.create.CreateRoomParamsBean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a listener position to a handler call: 1 is the top area and 10 is close. Each mode has
     * an even position that selects it (2 NinePlayers, 4 HideSeek, 6 CompanionMode, 8 Custom) and
     * the next odd position, which opens its info (3, 5, 7, 9). A null handler, or a position
     * outside 1 to 10, makes the click do nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        boolean listenerNull = false;
        CreateRoomListener2 handler = this.handler;
        final boolean handlerJavaLangObjectNull = handler != null;

        switch(position) {
            case 1: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onTopAreaClick(v);
                }
                break;
            }
            case 2: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeSelected(space.garlario.x.module.lantaren.create.CreateRoomModeEnum.NinePlayers);
                }
                break;
            }
            case 3: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeInfoClick(v, space.garlario.x.module.lantaren.create.CreateRoomModeEnum.NinePlayers);
                }
                break;
            }
            case 4: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeSelected(space.garlario.x.module.lantaren.create.CreateRoomModeEnum.HideSeek);
                }
                break;
            }
            case 5: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeInfoClick(v, space.garlario.x.module.lantaren.create.CreateRoomModeEnum.HideSeek);
                }
                break;
            }
            case 6: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeSelected(space.garlario.x.module.lantaren.create.CreateRoomModeEnum.CompanionMode);
                }
                break;
            }
            case 7: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeInfoClick(v, space.garlario.x.module.lantaren.create.CreateRoomModeEnum.CompanionMode);
                }
                break;
            }
            case 8: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeSelected(space.garlario.x.module.lantaren.create.CreateRoomModeEnum.Custom);
                }
                break;
            }
            case 9: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onModeInfoClick(v, space.garlario.x.module.lantaren.create.CreateRoomModeEnum.Custom);
                }
                break;
            }
            case 10: {
                listenerNull = handlerJavaLangObjectNull;
                if (listenerNull) {
                    handler.onCloseClick(v);
                }
                break;
            }
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, then works outside it, so bits a setter sets
     * during this pass are kept for the next pass rather than lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateLantaRenViewModel viewModel = this.viewModel;
        LiveData<CreateRoomParamsBean> viewModelParams = null;
        CreateRoomParamsBean viewModelParamsGetValue = null;
        CreateRoomModeEnum viewModelParamsGetValueMode = null;
        boolean viewModelParamsModeEnumHideSeekViewHidden = false;
        boolean viewModelParamsModeEnumCompanionModeViewHidden = false;
        boolean viewModelParamsModeEnumNinePlayersViewHidden = false;
        boolean viewModelParamsModeEnumCustomViewHidden = false;
        int hideSeekTitleColor = 0;
        int customModeTitleColor = 0;
        int companionModeTitleColor = 0;
        int ninePlayersTitleColor = 0;
        Drawable hideSeekBackground = null;
        Drawable customModeBackground = null;
        Drawable companionModeBackground = null;
        Drawable ninePlayersBackground = null;

        // Mask 13 covers bits 0x1, 0x4 and 0x8, each meaning the selected mode may have changed. A
        // missing view model, params LiveData or value leaves the mode null. Then every is-check
        // is false and every hidden flag true: all four titles get color_9697ab, all panels get
        // shape_15round_3b3b58 and all hint texts are hidden.
        if ((dirtyFlags & 13L) != 0) {
            if (viewModel != null) {
                viewModelParams = viewModel.getParams();
            }
            // Registers the current params LiveData as local field 0, or drops the registration
            // when it is null; this is how later value changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelParams);

            if (viewModelParams != null) {
                viewModelParamsGetValue = viewModelParams.getValue();
            }

            if (viewModelParamsGetValue != null) {
                viewModelParamsGetValueMode = viewModelParamsGetValue.getMode();
            }

            // Each mode gets an is-flag for its styling and a hidden flag, its negation, for its
            // hint text. Example: with mode NinePlayers, isNinePlayers is true and the NinePlayers
            // hidden flag false, while the other three modes get false and true.
            boolean isHideSeek = viewModelParamsGetValueMode == CreateRoomModeEnum.HideSeek;
            viewModelParamsModeEnumCompanionModeViewHidden = viewModelParamsGetValueMode != CreateRoomModeEnum.CompanionMode;
            boolean isCustom = viewModelParamsGetValueMode == CreateRoomModeEnum.Custom;
            boolean isCompanionMode = viewModelParamsGetValueMode == CreateRoomModeEnum.CompanionMode;
            viewModelParamsModeEnumNinePlayersViewHidden = viewModelParamsGetValueMode != CreateRoomModeEnum.NinePlayers;
            boolean isNinePlayers = viewModelParamsGetValueMode == CreateRoomModeEnum.NinePlayers;
            viewModelParamsModeEnumHideSeekViewHidden = viewModelParamsGetValueMode != CreateRoomModeEnum.HideSeek;
            viewModelParamsModeEnumCustomViewHidden = viewModelParamsGetValueMode != CreateRoomModeEnum.Custom;
            if ((dirtyFlags & 13L) != 0) {
                if (isHideSeek) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 524288L;
                }
                else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 262144L;
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                if (isCustom) {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                if (isCompanionMode) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 13L) != 0) {
                if (isNinePlayers) {
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                }
                else {
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                }
            }
            // The selected mode's title turns white and its panel gets
            // shape_15round_4b4b60_solid_stroke_bg; the others get color_9697ab and
            // shape_15round_3b3b58. Custom pairs with leftPanel, HideSeek with rightPanel,
            // NinePlayers with centerPanel and CompanionMode with bottomPanel, and each drawable
            // is loaded with its own panel's context.
            hideSeekTitleColor = isHideSeek ? ViewDataBinding.getColorFromResource(this.hideSeekTitle, R.color.white) : ViewDataBinding.getColorFromResource(this.hideSeekTitle, R.color.color_9697ab);
            hideSeekBackground = isHideSeek ? AppCompatResources.getDrawable(this.rightPanel.getContext(), R.drawable.shape_15round_4b4b60_solid_stroke_bg) : AppCompatResources.getDrawable(this.rightPanel.getContext(), R.drawable.shape_15round_3b3b58);
            customModeTitleColor = isCustom ? ViewDataBinding.getColorFromResource(this.customModeTitle, R.color.white) : ViewDataBinding.getColorFromResource(this.customModeTitle, R.color.color_9697ab);
            customModeBackground = isCustom ? AppCompatResources.getDrawable(this.leftPanel.getContext(), R.drawable.shape_15round_4b4b60_solid_stroke_bg) : AppCompatResources.getDrawable(this.leftPanel.getContext(), R.drawable.shape_15round_3b3b58);
            companionModeTitleColor = isCompanionMode ? ViewDataBinding.getColorFromResource(this.companionModeTitle, R.color.white) : ViewDataBinding.getColorFromResource(this.companionModeTitle, R.color.color_9697ab);
            companionModeBackground = isCompanionMode ? AppCompatResources.getDrawable(this.bottomPanel.getContext(), R.drawable.shape_15round_4b4b60_solid_stroke_bg) : AppCompatResources.getDrawable(this.bottomPanel.getContext(), R.drawable.shape_15round_3b3b58);
            ninePlayersTitleColor = isNinePlayers ? ViewDataBinding.getColorFromResource(this.ninePlayersTitle, R.color.white) : ViewDataBinding.getColorFromResource(this.ninePlayersTitle, R.color.color_9697ab);
            ninePlayersBackground = isNinePlayers ? AppCompatResources.getDrawable(this.centerPanel.getContext(), R.drawable.shape_15round_4b4b60_solid_stroke_bg) : AppCompatResources.getDrawable(this.centerPanel.getContext(), R.drawable.shape_15round_3b3b58);
        }
        // flag 8 is only set by invalidateAll, so listeners are attached on the full bind
        if ((dirtyFlags & 8L) != 0) {
            // Panels get the even select positions, hint texts the odd info positions, icon gets
            // position 1 and button gets position 10.
            this.icon.setOnClickListener(this.topAreaListener);
            this.button.setOnClickListener(this.closeListener);
            this.leftPanel.setOnClickListener(this.customModeAreaListener);
            this.rightPanel.setOnClickListener(this.hideSeekButtonListener);
            this.companionModeHint.setOnClickListener(this.companionModeTextListener);
            this.customModeText.setOnClickListener(this.customModeTextListener);
            this.ninePlayersText.setOnClickListener(this.ninePlayersTextListener);
            this.hideSeekText.setOnClickListener(this.hideSeekTextListener);
            this.centerPanel.setOnClickListener(this.ninePlayersRootListener);
            this.bottomPanel.setOnClickListener(this.companionModeRootListener);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Applied under the same mask that computed these locals, so the views never receive
            // their default zero or null values.
            ViewBindingAdapter.setBackground(this.leftPanel, customModeBackground);
            ViewBindingAdapter.setBackground(this.rightPanel, hideSeekBackground);
            ViewUtils.setViewHidden(this.companionModeHint, viewModelParamsModeEnumCompanionModeViewHidden);
            this.customModeTitle.setTextColor(customModeTitleColor);
            ViewUtils.setViewHidden(this.customModeText, viewModelParamsModeEnumCustomViewHidden);
            this.ninePlayersTitle.setTextColor(ninePlayersTitleColor);
            ViewUtils.setViewHidden(this.ninePlayersText, viewModelParamsModeEnumNinePlayersViewHidden);
            this.hideSeekTitle.setTextColor(hideSeekTitleColor);
            ViewUtils.setViewHidden(this.hideSeekText, viewModelParamsModeEnumHideSeekViewHidden);
            this.companionModeTitle.setTextColor(companionModeTitleColor);
            ViewBindingAdapter.setBackground(this.centerPanel, ninePlayersBackground);
            ViewBindingAdapter.setBackground(this.bottomPanel, companionModeBackground);
        }
    }

    /**
     * True while any bit is set, including 0x2 from setHandler, which executeBindings does not act
     * on. The bits return to 0 only when executeBindings takes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits with 0x8 alone. Because 0x8 lies in mask 13, the next pass also restyles
     * every mode while reattaching all ten listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Passes 1 as the count of observed local fields, the params LiveData, and gives the parent
     * the views in slots 1, 16, 14, 11, 5, 15, 2 and 8. The views kept here come from slots 0, 3,
     * 4, 6, 7, 9, 10, 12 and 13. Each setTag(null) clears the tag mapBindings used to find that
     * view.
     */
    public CreateRoomBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1
            , bindings[1] != null ? ImageView.class.cast(bindings[1]) : null
            , bindings[16] != null ? TextView.class.cast(bindings[16]) : null
            , bindings[14] != null ? Button.class.cast(bindings[14]) : null
            , bindings[11] != null ? RelativeLayout.class.cast(bindings[11]) : null
            , bindings[5] != null ? RelativeLayout.class.cast(bindings[5]) : null
            , bindings[15] != null ? ScrollView.class.cast(bindings[15]) : null
            , bindings[2] != null ? RelativeLayout.class.cast(bindings[2]) : null
            , bindings[8] != null ? RelativeLayout.class.cast(bindings[8]) : null);
        this.icon.setTag(null);
        this.button.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.rootLayout =  bindings[0] != null ? ConstraintLayout.class.cast(bindings[0]) : null;
        this.rootLayout.setTag(null);
        companionModeHint= bindings[10] != null ? TextView.class.cast(bindings[10]) : null;
        this.companionModeHint.setTag(null);
        customModeTitle= bindings[12] != null ? TextView.class.cast(bindings[12]) : null;
        this.customModeTitle.setTag(null);
        customModeText= bindings[13] != null ? TextView.class.cast(bindings[13]) : null;
        this.customModeText.setTag(null);
        ninePlayersTitle= bindings[3] != null ? TextView.class.cast(bindings[3]) : null;
        this.ninePlayersTitle.setTag(null);
        ninePlayersText= bindings[4] != null ? TextView.class.cast(bindings[4]) : null;
        this.ninePlayersText.setTag(null);
        hideSeekTitle= bindings[6] != null ? TextView.class.cast(bindings[6]) : null;
        this.hideSeekTitle.setTag(null);
        hideSeekText= bindings[7] != null ? TextView.class.cast(bindings[7]) : null;
        this.hideSeekText.setTag(null);
        companionModeTitle= bindings[9] != null ? TextView.class.cast(bindings[9]) : null;
        this.companionModeTitle.setTag(null);
        this.centerPanel.setTag(null);
        this.bottomPanel.setTag(null);
        setRootTag(view);
        // Positions must match the cases in onItemClick: 3, 5, 7 and 9 are the info texts, 2, 4, 6
        // and 8 the panels, 1 the icon and 10 the button.
        companionModeTextListener = new PositionClickListener(this, 7);
        ninePlayersTextListener = new PositionClickListener(this, 3);
        closeListener = new PositionClickListener(this, 10);
        customModeAreaListener = new PositionClickListener(this, 8);
        hideSeekButtonListener = new PositionClickListener(this, 4);
        hideSeekTextListener = new PositionClickListener(this, 5);
        topAreaListener = new PositionClickListener(this, 1);
        customModeTextListener = new PositionClickListener(this, 9);
        companionModeRootListener = new PositionClickListener(this, 6);
        ninePlayersRootListener = new PositionClickListener(this, 2);
        // Schedules the first full bind with bit 0x8.
        invalidateAll();
    }

    /**
     * Routes variable ids to setters: 2 is the handler and 6 the view model. Any other id sets
     * nothing and returns false. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((CreateRoomListener2) variable);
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
