/*
 * Binds a quick-match row: the room title and a pluralised online count from a RoomOverview go
 * into two text views, and a supplied click listener goes onto rightDivider. The two variables
 * have separate dirty bits, 0x1 for the listener and 0x2 for the overview, with 0x4 meaning a full
 * invalidation. executeBindings masks its snapshot so each group of views is touched only when its
 * own variable or a full invalidation is pending. The views and variable fields are inherited from
 * FriendItemBindingBase and filled by this constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lantaren.info.RoomOverview;
import space.garlario.x.R;

public class QuickMatchBinding extends FriendItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 are located by id; slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds.put(R.id.view_btn_bg, 4);
        sViewsWithIds.put(R.id.quick_match, 5);
        sViewsWithIds.put(R.id.img_quick_match, 6);
    }
    /**
     * All bits are set until the first executeBindings; invalidateAll narrows the flags to bit
     * 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mRoot;

    public QuickMatchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public QuickMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[3]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.rightDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
        @Override
        public void setClickListener(View.OnClickListener clickListener) {
            this.mClickListener = clickListener;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        @Override
        public void setRecommendState(RoomOverview recommendState) {
            // The overview is kept in the inherited friendState field, which executeBindings
            // reads.
            this.friendState = recommendState;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        app.lantaren.info.RoomOverview recommendState = friendState;
        // 5 = 0x1|0x4, so the click listener is reattached after setClickListener or a full
        // invalidation, but not after setRecommendState alone.
        long dirtyFlagsAndInt = dirtyFlags & 5;
        Integer recommendStateRoomCountJavaLangObjectNull = null;
        String recommendStateRoomName = null;
        // 6 = 0x2|0x4, so the texts are refreshed for a new overview or a full invalidation.
        // Example: flags 0x2 give 2&6=2, so the texts update, and 2&5=0, so the listener is
        // untouched.
        long dirtyFlagsAndInt1 = dirtyFlags & 6;
        String javaLangStringCountTextGetResourcesGetQuantityStringRQuantityAppOnlineNumRecommendStateRoomCount;
        if (dirtyFlagsAndInt1 != 0) {
                // With no overview, the title and count stay null, and null is what gets written
                // to the name view.
                if (recommendState != null) {
                    // read recommendState.getCount()
                    recommendStateRoomCountJavaLangObjectNull = recommendState.getCount();
                    // read recommendState.getTitle()
                    recommendStateRoomName = recommendState.getTitle();
                }

                // safeUnbox turns a null count into 0, so the plural form for 0 is chosen, and the
                // boxed count is passed as the format argument. Example: a count of 3 selects the
                // quantity for 3 from R.plurals.app_online_num.
                countText.getResources().getQuantityString(R.plurals.app_online_num, ViewDataBinding.safeUnbox(recommendStateRoomCountJavaLangObjectNull), recommendStateRoomCountJavaLangObjectNull);
                // read countText.getResources().getQuantityString(R.plurals.app_online_num, recommendState.getCount(), recommendState.getRoomCount())
                javaLangStringCountTextGetResourcesGetQuantityStringRQuantityAppOnlineNumRecommendStateRoomCount = countText.getResources().getQuantityString(R.plurals.app_online_num, ViewDataBinding.safeUnbox(recommendStateRoomCountJavaLangObjectNull), recommendStateRoomCountJavaLangObjectNull);
        } else {
            javaLangStringCountTextGetResourcesGetQuantityStringRQuantityAppOnlineNumRecommendStateRoomCount = null;
        }
        if (dirtyFlagsAndInt1 != 0) {
                // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged,
                // so repeated full invalidations do not reset it.
                TextViewBindingAdapter.setText(this.nameText, recommendStateRoomName);
                TextViewBindingAdapter.setText(this.countText, javaLangStringCountTextGetResourcesGetQuantityStringRQuantityAppOnlineNumRecommendStateRoomCount);
        }
        if (dirtyFlagsAndInt != 0) {
            // The supplied listener goes on rightDivider, and a null listener clears it.
            this.rightDivider.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 and 5 match the ids the two setters pass to notifyPropertyChanged; other ids
        // return false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setRecommendState((RoomOverview) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
