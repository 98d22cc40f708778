/*
 * Keeps the create-room form in step with the params held by the view model, and turns taps into
 * listener calls. executeBindings reads the current CreateRoomParamsBean from the view model's
 * LiveData and styles the category, visibility and age-limit options. A selected option gets a
 * white rounded background and dark text; the others get white text and no background. It also
 * sets the confirm button's label, background and clickable state. Eight PositionClickListener
 * callbacks send taps through onItemClick, keyed by their id, to the CreateRoomListener in mItem.
 * mDirtyFlags, guarded by synchronized(this), records what changed and so which views must be
 * rebound.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.lantaren.create.CreateRoomListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.create.CreateRoomAgeLimitEnum;
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum;
import space.garlario.x.module.lantaren.create.CreateRoomParamsBean;
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public class CreateRoomBinding extends CreateLantaRenBinding implements PositionClickListener.ItemClickCallback {
    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds maps the view
     * ids found by id to their slots, 9 to 16, in the array that mapBindings fills.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 1 means the params LiveData changed, 2 the listener was set, 4 the
     * view model was set, 8 a full rebind. The constructor's -1 is replaced by 8 as soon as it
     * calls invalidateAll.
     */
    public long mDirtyFlags;
    /**
     * Each callback carries the id that onItemClick switches on. All eight are made once in the
     * constructor; executeBindings attaches seven to the option views and mCallback8 to the
     * confirm button.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback8;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(space.garlario.x.R.id.normal, 9);
        sViewsWithIds.put(R.id.room_name, 10);
        sViewsWithIds.put(R.id.room_name_input, 11);
        sViewsWithIds.put(R.id.category, 12);
        sViewsWithIds.put(R.id.visibility, 13);
        sViewsWithIds.put(R.id.visibility_choice, 14);
        sViewsWithIds.put(R.id.age_limit, 15);
        sViewsWithIds.put(R.id.age_limit_choice, 16);
    }

    public CreateRoomBinding(DataBindingComponent dataBindingComponent, View root) {
        // The layout has 17 bound views, and mapBindings returns them in an array indexed by slot.
        // Slot 0 holds the ConstraintLayout that is passed up as containerView.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public CreateRoomBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // The 1 passed up is the count of observed fields: only the params LiveData, registered
        // under local field id 0. Slots 0 to 8 have no entry in sViewsWithIds, so they are found
        // by their binding tags, which the lines below clear.
        super(bindings, root, 1, (TextView) objects[6], (TextView) objects[15], (LinearLayout) objects[16], (ImageView) objects[1], (TextView) objects[5], (TextView) objects[12], (ImageView) objects[2], (Button) objects[8], (ConstraintLayout) objects[0], (NestedScrollView) objects[9], (TextView) objects[4], (TextView) objects[3], (TextView) objects[10], (EditText) objects[11], (TextView) objects[7], (TextView) objects[13], (LinearLayout) objects[14]);
        this.mDirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.closeIcon.setTag((Object) null);
        this.subtitle.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        this.containerView.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.tipText.setTag((Object) null);
        // Tags the root view so the binding can be found from it later.
        setRootTag(root);
        // The callbacks must exist before invalidateAll, because the rebind it schedules attaches
        // them to the views.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback8 = new PositionClickListener(this, 8);
        invalidateAll();
    }

    @Override 
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0, the params LiveData, is observed. Any other id returns false, so no
        // rebind follows.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelData((LiveData) observable, fieldId);
    }

    @Override 
    public void setItem(CreateRoomListener Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 2 is outside the masks 13 and 8 that executeBindings checks, so a new listener
            // repaints nothing. onItemClick reads mItem at the moment of each tap.
            this.mDirtyFlags |= 2;
        }
        // 2 here and 6 in setViewModel are the generated variable ids that setVariable also
        // matches.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CreateLantaRenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onChangeViewModelData(LiveData<CreateRoomParamsBean> LiveData, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Setting bit 1 makes the next
        // executeBindings re-read the params, and returning true asks for that rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override 
    public final void onItemClick(int viewId, View item) {
        CreateLantaRenViewModel model;
        LiveData<CreateRoomParamsBean> paramsLiveData;
        // viewId is the id given to each PositionClickListener in the constructor: 1 and 2 pick a
        // category, 3 and 4 a visibility, 5 to 7 an age limit, and 8 confirms. With a null
        // listener every case does nothing.
        switch (viewId) {
            case 1:
                CreateRoomListener Item = this.mItem;
                if (Item == null) {
                    return;
                }
                Item.onCategoryClick(CreateRoomCategoryEnum.AmongUs);
                return;
            case 2:
                CreateRoomListener createRoomListener = this.mItem;
                if (createRoomListener == null) {
                    return;
                }
                createRoomListener.onCategoryClick(CreateRoomCategoryEnum.JustChatting);
                return;
            case 3:
                CreateRoomListener createRoomListener2 = this.mItem;
                if (createRoomListener2 == null) {
                    return;
                }
                createRoomListener2.onVisibilityClick(CreateRoomVisibilityEnum.Public);
                return;
            case 4:
                CreateRoomListener createRoomListener3 = this.mItem;
                if (createRoomListener3 == null) {
                    return;
                }
                createRoomListener3.onVisibilityClick(CreateRoomVisibilityEnum.Private);
                return;
            case 5:
                CreateRoomListener createRoomListener4 = this.mItem;
                if (createRoomListener4 == null) {
                    return;
                }
                createRoomListener4.onAgeLimitClick(CreateRoomAgeLimitEnum.Any);
                return;
            case 6:
                CreateRoomListener createRoomListener5 = this.mItem;
                if (createRoomListener5 == null) {
                    return;
                }
                createRoomListener5.onAgeLimitClick(CreateRoomAgeLimitEnum.Adult);
                return;
            case 7:
                CreateRoomListener createRoomListener6 = this.mItem;
                if (createRoomListener6 == null) {
                    return;
                }
                createRoomListener6.onAgeLimitClick(CreateRoomAgeLimitEnum.Teen);
                return;
            case 8:
                CreateRoomListener createRoomListener7 = this.mItem;
                // Confirm needs all four of these: the listener, the view model, its params
                // LiveData and a current value. If any one is null, the tap is dropped without a
                // call.
                if (createRoomListener7 == null || (model = this.mViewModel) == null || (paramsLiveData = model.getParams()) == null) {
                    return;
                }
                CreateRoomParamsBean paramsBean2 = paramsLiveData.getValue();
                if (!(paramsBean2 != null)) {
                    return;
                }
                // Passes the tapped view and the category currently held in the params; the title,
                // visibility and age limit are not passed.
                createRoomListener7.onConfirmClick(item, paramsBean2.getCategory());
                return;
            default:
        }
    }

    @Override 
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock. A change that arrives while binding
            // runs therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreateLantaRenViewModel model = this.mViewModel;
        Drawable titleTextBgDrawable;
        int titleTextColor;
        Drawable closeIconDrawable;
        Drawable subtitleBgDrawable;
        int subtitleColor;
        Drawable avatarDrawable;
        Drawable confirmTxtBgDrawable;
        String confirmTxt;
        boolean contentLength4Title;
        Drawable nameTextBgDrawable;
        int nameTextColor;
        Drawable statusTextBgDrawable;
        int statusTextColor;
        Drawable tipTextBgDrawable;
        int tipTextColor;
        // 13 is bits 1, 4 and 8 together, so a params change, a new view model or a full
        // invalidation all rebuild every value below.
        if ((13 & dirtyFlags) != 0) {
            LiveData<CreateRoomParamsBean> paramsLiveData;
            if (model != null) {
                paramsLiveData = model.getParams();
            } else {
                paramsLiveData = null;
            }
            // Registering under local field 0 points the observer at the current LiveData,
            // replacing the one from an earlier view model. Later value changes then reach
            // onFieldChange.
            updateLiveDataRegistration(0, paramsLiveData);
            CreateRoomParamsBean paramsBean = paramsLiveData != null ? paramsLiveData.getValue() : null;
            CreateRoomAgeLimitEnum ageLimitEnum;
            CreateRoomVisibilityEnum visibilityEnum;
            String titleName;
            CreateRoomCategoryEnum categoryEnum;
            // With no params every enum stays null, so every option below is drawn unselected and
            // the title counts as empty.
            if (paramsBean != null) {
                ageLimitEnum = paramsBean.getAgeLimit();
                visibilityEnum = paramsBean.getVisibility();
                titleName = paramsBean.getTitle();
                categoryEnum = paramsBean.getCategory();
            } else {
                categoryEnum = null;
                ageLimitEnum = null;
                visibilityEnum = null;
                titleName = null;
            }
            // An option counts as selected only when its group's enum equals it exactly. A null
            // enum leaves every option of that group false.
            boolean visibleAges4Adult = ageLimitEnum == CreateRoomAgeLimitEnum.Adult;
            boolean visibleAges4Teen = ageLimitEnum == CreateRoomAgeLimitEnum.Teen;
            boolean visibleAges4Any = ageLimitEnum == CreateRoomAgeLimitEnum.Any;
            boolean visibility_public = visibilityEnum == CreateRoomVisibilityEnum.Public;
            boolean visibility_private = visibilityEnum == CreateRoomVisibilityEnum.Private;
            boolean visibleCategory4AmongUs = categoryEnum == CreateRoomCategoryEnum.AmongUs;
            boolean visibleCategory4JustChat = categoryEnum == CreateRoomCategoryEnum.JustChatting;
            // extra dirty bits record which branch each condition took
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibleAges4Adult ? dirtyFlags | 2048 | 33554432 : dirtyFlags | 1024 | 16777216;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibleAges4Teen ? dirtyFlags | 32 | 8589934592L : dirtyFlags | 16 | 4294967296L;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibleAges4Any ? dirtyFlags | 128 | 8388608 : dirtyFlags | 64 | 4194304;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibility_public ? dirtyFlags | 524288 | 2097152 : dirtyFlags | 262144 | 1048576;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibility_private ? dirtyFlags | 512 | 8192 : dirtyFlags | 256 | 4096;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = visibleCategory4AmongUs ? dirtyFlags | 32768 | 134217728 : dirtyFlags | 16384 | 67108864;
            }
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags |= visibleCategory4JustChat ? 2147483648L : 1073741824L;
            }
            // A null title gets length 0, the same as an empty string.
            int titleLength = titleName != null ? titleName.length() : 0;
            // A selected option gets shape_15round_white_bg and color_191A32 text. An unselected
            // one gets a null background, which clears any earlier one, and white text. The same
            // pattern repeats for the next five option views.
            titleTextBgDrawable = visibleAges4Adult ? AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.shape_15round_white_bg) : null;
            titleTextColor = visibleAges4Adult ? ViewDataBinding.getColorFromResource(this.titleText, R.color.color_191A32) : ViewDataBinding.getColorFromResource(this.titleText, R.color.white);
            tipTextColor = visibleAges4Teen ? ViewDataBinding.getColorFromResource(this.tipText, R.color.color_191A32) : ViewDataBinding.getColorFromResource(this.tipText, R.color.white);
            tipTextBgDrawable = visibleAges4Teen ? AppCompatResources.getDrawable(this.tipText.getContext(), R.drawable.shape_15round_white_bg) : null;
            subtitleColor = visibleAges4Any ? ViewDataBinding.getColorFromResource(this.subtitle, R.color.color_191A32) : ViewDataBinding.getColorFromResource(this.subtitle, R.color.white);
            subtitleBgDrawable = visibleAges4Any ? AppCompatResources.getDrawable(this.subtitle.getContext(), R.drawable.shape_15round_white_bg) : null;
            statusTextColor = ViewDataBinding.getColorFromResource(this.statusText, visibility_public ? R.color.color_191A32 : R.color.white);
            statusTextBgDrawable = visibility_public ? AppCompatResources.getDrawable(this.statusText.getContext(), R.drawable.shape_15round_white_bg) : null;
            nameTextColor = visibility_private ? ViewDataBinding.getColorFromResource(this.nameText, R.color.color_191A32) : ViewDataBinding.getColorFromResource(this.nameText, R.color.white);
            nameTextBgDrawable = visibility_private ? AppCompatResources.getDrawable(this.nameText.getContext(), R.drawable.shape_15round_white_bg) : null;
            // Only the AmongUs category switches the label to continue_up; JustChatting or no
            // category gives done_up.
            confirmTxt = this.confirmButton.getResources().getString(visibleCategory4AmongUs ? R.string.continue_up : R.string.done_up);
            // closeIcon shows the AmongUs category image and avatar the chat one, each in an
            // enable or disable version. Since the category is one enum value, at most one of the
            // two is shown as enabled.
            closeIconDrawable = AppCompatResources.getDrawable(this.closeIcon.getContext(), visibleCategory4AmongUs ? R.drawable.create_room_among_us_category_enable : R.drawable.create_room_among_us_category_disable);
            avatarDrawable = AppCompatResources.getDrawable(this.avatar.getContext(), visibleCategory4JustChat ? R.drawable.create_room_chat_category_enable : R.drawable.create_room_chat_category_disable);
            boolean titleEmpty = titleLength == 0;
            if ((13 & dirtyFlags) != 0) {
                dirtyFlags = titleEmpty ? dirtyFlags | 131072 | 536870912 : dirtyFlags | 65536 | 268435456;
            }
            // Example: a title of "Fun" has length 3, so titleEmpty is false, the button gets
            // shape_38round_6547f5 and contentLength4Title becomes true. An empty or null title
            // gives shape_38round_4d6547f5 and false.
            confirmTxtBgDrawable = AppCompatResources.getDrawable(this.confirmButton.getContext(), titleEmpty ? R.drawable.shape_38round_4d6547f5 : R.drawable.shape_38round_6547f5);
            // the confirm button is only clickable once a room name is entered
            contentLength4Title = !titleEmpty;
        } else {
            subtitleColor = 0;
            avatarDrawable = null;
            nameTextColor = 0;
            statusTextColor = 0;
            confirmTxtBgDrawable = null;
            subtitleBgDrawable = null;
            confirmTxt = null;
            titleTextColor = 0;
            titleTextBgDrawable = null;
            nameTextBgDrawable = null;
            closeIconDrawable = null;
            statusTextBgDrawable = null;
            contentLength4Title = false;
            tipTextColor = 0;
            tipTextBgDrawable = null;
        }
        if ((13 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.titleText, titleTextBgDrawable);
            this.titleText.setTextColor(titleTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.closeIcon, closeIconDrawable);
            ViewBindingAdapter.setBackground(this.subtitle, subtitleBgDrawable);
            this.subtitle.setTextColor(subtitleColor);
            ImageViewBindingAdapter.setImageDrawable(this.avatar, avatarDrawable);
            ViewBindingAdapter.setBackground(this.confirmButton, confirmTxtBgDrawable);
            TextViewBindingAdapter.setText(this.confirmButton, confirmTxt);
            // setOnClick attaches mCallback8 and sets the button's clickable state from the title
            // check. It sits inside the 13 block, so clickability follows every params change.
            ViewBindingAdapter.setOnClick(this.confirmButton, this.mCallback8, contentLength4Title);
            ViewBindingAdapter.setBackground(this.nameText, nameTextBgDrawable);
            this.nameText.setTextColor(nameTextColor);
            ViewBindingAdapter.setBackground(this.statusText, statusTextBgDrawable);
            this.statusText.setTextColor(statusTextColor);
            ViewBindingAdapter.setBackground(this.tipText, tipTextBgDrawable);
            this.tipText.setTextColor(tipTextColor);
        }
        // The option listeners depend on no data, so they are attached only on a full invalidation
        // (bit 8). Each view's callback id sets its choice: closeIcon AmongUs, avatar
        // JustChatting, statusText Public, nameText Private, subtitle Any, titleText Adult,
        // tipText Teen.
        if ((dirtyFlags & 8) != 0) {
            this.titleText.setOnClickListener(this.mCallback6);
            this.closeIcon.setOnClickListener(this.mCallback1);
            this.subtitle.setOnClickListener(this.mCallback5);
            this.avatar.setOnClickListener(this.mCallback2);
            this.nameText.setOnClickListener(this.mCallback4);
            this.statusText.setOnClickListener(this.mCallback3);
            this.tipText.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held before invalidateAll runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8, rather than OR-ing it in, drops any other bits. Bit 8 alone makes
            // executeBindings rebuild every value and reattach the option listeners.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids this layout does not declare return false, telling the caller nothing was set.
        if (2 == variableId) {
            setItem((CreateRoomListener) variable);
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
