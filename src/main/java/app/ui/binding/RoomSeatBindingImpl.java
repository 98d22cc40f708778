/*
 * Binds one room seat. setClickListener and setViewModel store their value, set bit 0x1 or 0x2 and
 * request a rebind. executeBindings copies and clears the bits under the lock, then attaches the
 * click listener to the root ConstraintLayout and writes the view model's display nickname into
 * the name text. The avatar and mic icon are only captured as views; nothing in this class writes
 * to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.RoomSeatViewModel;

/**
 * Dirty bits: 0x1 clickListener, 0x2 viewModel, 0x4 full rebind set by invalidateAll().
 */
public class RoomSeatBindingImpl extends RoomSeatBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and the name text slot 1, both found through binding tags; the
        // avatar and mic icon are looked up by id at slots 2 and 3, four slots in all.
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.mic_icon, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public RoomSeatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RoomSeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // nameText receives the text binding, so the tag mapBindings used to find it is cleared
        // once the view is captured.
        this.nameText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks tested by executeBindings(), so the first executeBindings() call binds both the listener
            // and the name.
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // 0x1 is in mask 0x5, so the next executeBindings() attaches the listener again
            // without touching the name.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RoomSeatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in mask 0x6, so the next executeBindings() rewrites only the name text.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        // (dirtyFlags & 0x5L) != 0
        boolean dirtyFlags01 = false;
        // viewModel
        RoomSeatViewModel viewModel = this.viewModel;
        // viewModel.getDisplayNickname()
        String viewModelDisplayNickname = null;
        // (dirtyFlags & 0x6L) != 0
        boolean dirtyFlags02 = false;


        // Example: after only setViewModel, dirtyFlags is 0x2, so 0x2 & 0x5 = 0 skips the listener
        // step and 0x2 & 0x6 = 0x2 updates the name.
        dirtyFlags01 = (dirtyFlags & 0x5L) != 0;

        dirtyFlags02 = (dirtyFlags & 0x6L) != 0;
        // With a null view model the nickname stays null, yet setText still runs and passes null
        // to the name view.
        if (dirtyFlags02 && viewModel != null) {

            viewModelDisplayNickname = viewModel.getDisplayNickname();
        }
        if (dirtyFlags01) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if (dirtyFlags02) {

            TextViewBindingAdapter.setText(this.nameText, viewModelDisplayNickname);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 and 5 are the ids these setters pass to notifyPropertyChanged; other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setViewModel((RoomSeatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
