/*
 * Binds a player row from a MessageViewModel. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then reads the avatar, message, host flag and nickname
 * from it. The avatar URI goes to the image view, the message to the status text and the nickname
 * to the time text, while the host flag decides whether the name text is hidden. A full
 * invalidation (bit 0x2) re-applies the same values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.holder.ViewUtils;
import app.lantaren.create2.MessageViewModel;

public class PlayerInfoBinding extends StatusItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views in the bindings array are located through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public PlayerInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PlayerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object mutated, int fieldId) {
        return false;
    }

    @Override
    public void setItem(MessageViewModel item) {
        this.item = item;
        synchronized (this) {
            // Only bit 0x1 is set here; the mask in executeBindings also accepts 0x2, so
            // invalidateAll reuses the same path.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageViewModel item = this.item;
        boolean nameHidden = false;
        String messageText = null;
        // Either a new item (0x1) or a full invalidation (0x2) triggers the reads and view updates
        // below.
        long itemChanged = dirtyFlags & 0x3L;
        String nickname;
        String statusValue;
        if (itemChanged != 0L) {
            String avatarUrl;
            if (item != null) {
                messageText = item.getMessage();
                avatarUrl = item.getAvatar();
                // nameHidden holds isHost for the moment; it is inverted a few lines below.
                nameHidden = item.isHost();
                nickname = item.getNickname();
            } else {
                avatarUrl = null;
                nickname = null;
            }
            // hidden while the item is not seen, and also when there is no item
            nameHidden = !nameHidden;
            // The locals are reused: statusValue takes the message and messageText takes the
            // avatar URL, which is what the image binding below receives.
            statusValue = messageText;
            messageText = avatarUrl;
        } else {
            statusValue = null;
            nickname = null;
        }
        if (itemChanged != 0L) {
            // Example: a host item leaves the name text shown, while a non-host or null item hides
            // it; a null item also sets null on the image and both texts.
            ImageViewBindingAdapter.setImageUri(this.avatar, messageText);
            ViewUtils.setViewHidden(this.nameText, nameHidden);
            TextViewBindingAdapter.setText(this.statusText, statusValue);
            TextViewBindingAdapter.setText(this.timeText, nickname);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
