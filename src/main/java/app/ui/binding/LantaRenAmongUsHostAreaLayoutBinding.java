/*
 * The constructor finds the layout's views with mapBindings and hands them to
 * LantaRenBottomBarBinding. It wraps onItemClick in two PositionClickListeners with source ids 1
 * and 2. The setters and onFieldChange OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then rebinds only the parts they select.
 * mDirtyFlags is the shared state, and every read or write of it holds the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.lantaren.RoomActionListener;
import app.ui.click.PositionClickListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.bean.GameInfo;
import space.garlario.x.module.lantaren.bean.LantaRenUser;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

/**
 * Binds the game room's host area (voice_room_among_us_host_area_layout): the game mode
 * (titleText, set by the fragment) with its info mark (avatarIcon), and the game code (nameText),
 * which a tap copies. The other views of the base are not in this layout and stay null.
 */
public class LantaRenAmongUsHostAreaLayoutBinding extends LantaRenBottomBarBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // game_mode has an id but no expression. mapBindings puts it in slot 3, the first view
        // handed to the base constructor.
        sViewsWithIds.put(R.id.game_mode, 3);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Built once with source ids 1 and 2 that onItemClick switches on. They are attached only on a
     * full rebind.
     */
    public final View.OnClickListener modeInfoClickListener;
    public final View.OnClickListener codeClickListener;
    /**
     * Dirty bits: 0x1 game info LiveData, 0x2 handler, 0x4 view model, 0x8 full rebind.
     */
    public long mDirtyFlags = -1L;

    public LantaRenAmongUsHostAreaLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, 0 to 3, matching the indexes the next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LantaRenAmongUsHostAreaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: 0, the game info LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , null
            , (ImageView) bindings[1]
            , null
            , null
            , null
            , null
            , null);
        // Tags that mapBindings used to find bound views are cleared once the views are stored.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarIcon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        modeInfoClickListener = new PositionClickListener(this, 1);
        codeClickListener = new PositionClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings writes the code text and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is matched by both masks in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setHandler(@Nullable RoomActionListener handler) {
        // onItemClick reads this field at tap time. Bit 0x2 is matched by neither 0xD nor 0x8, so
        // a rebind that only changes the handler writes nothing.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the variable id that setVariable maps to the handler, and 6 below is the id for the
        // view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LantaRenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the game info LiveData registered in executeBindings. Returning true
        // makes the base request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a change that arrives mid-binding sets a bit
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        LantaRenViewModel viewModel = this.viewModel;
        String code = null;
        // 0xD: the game info changed, the view model was replaced, or a full rebind.
        if ((dirtyFlags & 0xDL) != 0) {
            // With no view model, the LiveData is null and its registration is dropped. code stays
            // null and nameText is cleared.
            LiveData<GameInfo> gameInfoLive = viewModel != null ? viewModel.getGameInfoLive() : null;
            // Re-registers on a new view model, so the new LiveData is observed and the old one is
            // released.
            updateLiveDataRegistration(0, gameInfoLive);
            GameInfo gameInfo = gameInfoLive != null ? gameInfoLive.getValue() : null;
            if (gameInfo != null) {
                code = gameInfo.getCode();
            }
            TextViewBindingAdapter.setText(this.nameText, code);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind, because they never change after
            // construction.
            this.avatarIcon.setOnClickListener(this.modeInfoClickListener);
            this.nameText.setOnClickListener(this.codeClickListener);
        }
    }

    /**
     * 1 is the mode's info mark, 2 the game code. The code tap reports whether a game is running,
     * the game step, whether the host is on mic and whether there is a code to copy.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        // A tap does nothing until setHandler has run.
        RoomActionListener handler = this.handler;
        if (handler == null) {
            return;
        }
        if (sourceId == 1) {
            handler.onEmojiClick(view);
        } else if (sourceId == 2) {
            LantaRenViewModel viewModel = this.viewModel;
            // Values are read from the LiveData at tap time, not from the text shown on screen.
            GameInfo gameInfo = viewModel != null ? viewModel.getGameInfoLive().getValue() : null;
            LantaRenUser host = viewModel != null ? viewModel.getSelfUserLive().getValue() : null;
            // Without game info, no call is made. A missing host only makes the on-mic argument
            // false.
            if (gameInfo == null) {
                return;
            }
            handler.onSettingsChanged(gameInfo.getGamePlaying(), gameInfo.getGameStep(),
                host != null && host.isOnMic(), !gameInfo.getCode().isEmpty());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged. Any other id returns false to tell
        // the caller the variable is unknown.
        if (2 == variableId) {
            setHandler((RoomActionListener) variable);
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
