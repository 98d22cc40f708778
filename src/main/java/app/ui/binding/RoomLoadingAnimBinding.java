/*
 * Binds the animated room loading layout: it locates the root, loading icon, animation and text,
 * and on a full rebind attaches a PositionClickListener to the loading icon. A click reaches
 * onItemClick, which forwards the clicked view to loadingListener.onClick when a listener is set.
 * Apart from that click wiring, no view values are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import space.garlario.x.R;

import app.ui.click.PositionClickListener;
import app.lantaren.create.BoardItem;

public class RoomLoadingAnimBinding extends LottieLoadingBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids map to slots 2 and 3, while slot 0 (root) and slot 1 (icon) come from binding
        // tags.
        sViewsWithIds.put(R.id.loading_icon, 2);
        sViewsWithIds.put(R.id.loading_text, 3);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callbackAndroidViewViewOnClickListener;

    public RoomLoadingAnimBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RoomLoadingAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LottieAnimationView) bindings[2]
            , (TextView) bindings[3]
            );
        this.loadingIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        callbackAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the only flag this binding tests; it marks a full invalidation.
            mDirtyFlags = 4L;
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Runs after construction and after any later invalidateAll, wiring the icon click once
        // per full rebind.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.loadingIcon.setOnClickListener(this.callbackAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Read at click time, so assigning loadingListener later still takes effect without a
        // rebind.
        BoardItem loadingListener = this.loadingListener;
        if (loadingListener != null) {
            loadingListener.onClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything, so loadingListener is set
        // only by assigning the field directly.
        boolean variableSet = true;
        return variableSet;
    }
}
