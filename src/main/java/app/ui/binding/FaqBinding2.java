/*
 * Binds a static FAQ layout that declares no variables and observes nothing, so it only maps the
 * views and keeps the dirty-flag bookkeeping the data binding runtime calls into.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import space.garlario.library.webview.WebViewFrameLayout;
import space.garlario.x.R;

public class FaqBinding2 extends FaqBindingBase {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to slots 1 to 6 of the mapped array. Slot 0 is the root ConstraintLayout, found
        // by its tag rather than by an id.
        sparseIntArray.put(R.id.close, 1);
        sViewsWithIds.put(R.id.img_faq, 2);
        sViewsWithIds.put(space.garlario.x.R.id.title, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.web_faq, 5);
        sViewsWithIds.put(R.id.btn_done, 6);
    }

    public FaqBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FaqBinding2(DataBindingComponent bindings, View root, Object[] objects) {
        // Slot 6 (btn_done) becomes doneText and slot 1 (close) the close button. The 0 means no
        // fields are observed, because nothing is bound to data.
        super(bindings, root, 0, (TextView) objects[6], (Button) objects[1], (ImageView) objects[2], (TextView) objects[3], (View) objects[4], (WebViewFrameLayout) objects[5]);
        this.mDirtyFlags = -1;
        ConstraintLayout objects2 = (ConstraintLayout) objects[0];
        this.rootLayout = objects2;
        objects2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override 
    public void executeBindings() {
        // There are no values to push into views; the call only clears the flag so that
        // hasPendingBindings turns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; setting it marks the first pass as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is checked and nothing is stored, but the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
