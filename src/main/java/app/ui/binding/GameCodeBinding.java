/*
 * Binds a layout with ten identified views and no data variables. A static table maps each view id
 * to an index in the array that mapBindings fills, and the constructor hands those entries to the
 * CardLayoutBinding superclass in that class's parameter order. With nothing to bind,
 * executeBindings only clears the dirty flag that invalidateAll sets, so hasPendingBindings turns
 * false after the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

public class GameCodeBinding extends CardLayoutBinding {
   
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is reserved for the root, so the ids take 1 to 10 and mapBindings needs 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_area, 1);
        sViewsWithIds.put(R.id.game_code_copy_label, 2);
        sViewsWithIds.put(R.id.code_bg, 3);
        sViewsWithIds.put(R.id.game_code, 4);
        sViewsWithIds.put(R.id.help, 5);
        sViewsWithIds.put(R.id.paste_code_label, 6);
        sViewsWithIds.put(R.id.paste_tip, 7);
        sViewsWithIds.put(R.id.code_help_view, 8);
        sViewsWithIds.put(R.id.open_au, 9);
        sViewsWithIds.put(R.id.close, 10);
    }

    public final ConstraintLayout rootView;
    /**
     * Starts at -1, but the constructor's call to invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public GameCodeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public GameCodeBinding(DataBindingComponent component, View root, Object[] views) {
        // Passes zero observable fields and reorders the array entries to match the superclass
        // parameters; for example, views[10], mapped from R.id.close, comes first.
        super(component, root, 0,
                (ImageView) views[10],
                (ConstraintLayout) views[1],
                (View) views[3],
                (Group) views[8],
                (TextView) views[4],
                (TextView) views[2],
                (ImageView) views[5],
                (TextView) views[9],
                (TextView) views[6],
                (ImageView) views[7]);
        this.rootView = (ConstraintLayout) views[0];
        this.rootView.setTag(null);
        // Associates the root view with this binding so the library can look the binding up from
        // the view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here does nothing beyond clearing the flag.
        requestRebind();
    }

   

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
