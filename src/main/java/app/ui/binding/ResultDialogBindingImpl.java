/*
 * Binds a dialog layout whose root is a LinearLayout. The constructor captures 20 view slots and
 * builds five PositionClickListener objects with distinct source ids, and invalidateAll sets bit
 * 0x2 so the first executeBindings attaches them to five views. Each click lands in onItemClick,
 * which switches on the source id and calls the matching ResultDialogPresenter method on the
 * presenter held at that moment. No data variables are bound, so setVariable stores nothing and
 * onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;

import app.client.core.module.voiceroom.result.ResultDialogPresenter;
import app.ui.click.PositionClickListener;

public class ResultDialogBindingImpl extends ResultDialogBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 5 are the clickable views, which mapBindings finds
        // through binding tags; the ids listed here take fixed slots 6 to 19.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(space.garlario.x.R.id.layout_content, 7);
        sViewsWithIds.put(space.garlario.x.R.id.layout_main_content, 8);
        sViewsWithIds.put(space.garlario.x.R.id.game_pic, 9);
        sViewsWithIds.put(space.garlario.x.R.id.copy_tip_content, 10);
        sViewsWithIds.put(space.garlario.x.R.id.desc, 11);
        sViewsWithIds.put(space.garlario.x.R.id.generate_nickname, 12);
        sViewsWithIds.put(space.garlario.x.R.id.nickname_label, 13);
        sViewsWithIds.put(space.garlario.x.R.id.nickname, 14);
        sViewsWithIds.put(space.garlario.x.R.id.img_edit, 15);
        sViewsWithIds.put(space.garlario.x.R.id.paste_tip, 16);
        sViewsWithIds.put(space.garlario.x.R.id.img_copy_tip, 17);
        sViewsWithIds.put(space.garlario.x.R.id.layout_check_content, 18);
        sViewsWithIds.put(space.garlario.x.R.id.text_check_title, 19);
    }

    // views
    public final LinearLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener closeListener;
    public final android.view.View.OnClickListener nextListener;
    public final android.view.View.OnClickListener copyListener;
    public final android.view.View.OnClickListener pasteListener;
    public final android.view.View.OnClickListener generateListener;

    /**
     * The field starts with every bit set until the constructor's invalidateAll() replaces the
     * value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ResultDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the root, five clickable views and the fourteen ids registered
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ResultDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match ResultDialogBinding's constructor; for example, slot 12
        // arrives as generateNicknameView and becomes dividerView.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[9]
                , (View) bindings[12]
                , (ImageView) bindings[17]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[18]
                , (NestedScrollView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Tags on the five clickable views and on the root served mapBindings and are cleared now
        // that the views are captured.
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeText.setTag(null);

        setRootTag(root);

        // Id wiring, read together with executeBindings(): closeText sends 5 and confirmButton sends 1, both
        // calling close(); titleText sends 3 to onTitleTextClick, descText 4 to next(), cancelText
        // 2 to onCancelTextClick.
        this.closeListener = new PositionClickListener(this, 5);
        this.nextListener = new PositionClickListener(this, 3);
        this.copyListener = new PositionClickListener(this, 1);
        this.pasteListener = new PositionClickListener(this, 4);
        this.generateListener = new PositionClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used; it makes executeBindings() attach all five listeners.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Cases 1 and 5 both call close(); an id outside 1 to 5 matches no case and is ignored.
        switch (sourceId) {
            case 1: {
                // Each case copies resultPresenter to a local, so the null check and the call use
                // the same reference.
                ResultDialogPresenter resultPresenter = this.resultPresenter;
                if (resultPresenter != null) {
                    resultPresenter.close();
                }
                break;
            }
            case 2: {
                ResultDialogPresenter resultPresenter = this.resultPresenter;
                if (resultPresenter != null) {
                    resultPresenter.onCancelTextClick();
                }
                break;
            }
            case 3: {
                ResultDialogPresenter resultPresenter = this.resultPresenter;
                if (resultPresenter != null) {
                    resultPresenter.onTitleTextClick();
                }
                break;
            }
            case 4: {
                ResultDialogPresenter resultPresenter = this.resultPresenter;
                if (resultPresenter != null) {
                    resultPresenter.next();
                }
                break;
            }
            case 5: {
                ResultDialogPresenter resultPresenter = this.resultPresenter;
                if (resultPresenter != null) {
                    resultPresenter.close();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, since all five are final and created in
        // the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(this.nextListener);
            this.descText.setOnClickListener(this.pasteListener);
            this.confirmButton.setOnClickListener(this.copyListener);
            this.cancelText.setOnClickListener(this.generateListener);
            this.closeText.setOnClickListener(this.closeListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
