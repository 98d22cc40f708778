/*
 * Shows either the recommended-friend list or a container, depending on whether the
 * RecommendFriendList has entries. setItems stores the list and sets bit 1, and invalidateAll sets
 * bit 2. Either bit starts the same pass in executeBindings, which counts the friends. It then
 * hands opposite flags for the two views to ViewUtils.setViewHidden.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.lantaren.info.RecommendFriendList;
import app.common.holder.ViewUtils;
import space.garlario.x.R;
import space.garlario.x.module.home.bean.RecommendFriend;

public class RecommendFriendBinding extends ItemListBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only img_add and text_tip are found by id, in slots 3 and 4. Slots 0 to 2 are found by
        // tag, and the constructor clears those tags.
        sparseIntArray.put(R.id.img_add, 3);
        sViewsWithIds.put(R.id.text_tip, 4);
    }

    public RecommendFriendBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecommendFriendBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // No observed fields: the list is a plain variable, so changes arrive only through
        // setItems.
        super(bindings, root, 0, (ImageView) objects[3], (ConstraintLayout) objects[2], (RecyclerView) objects[1], (TextView) objects[4]);
        this.mDirtyFlags = -1;
        this.containerView.setTag((Object) null);
        this.listView.setTag((Object) null);
        LinearLayout objects2 = (LinearLayout) objects[0];
        this.rootLayout = objects2;
        objects2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override 
    public void setItems(RecommendFriendList Items) {
        this.mItems = Items;
        synchronized (this) {
            // 5 is the generated variable id, also matched in setVariable.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override 
    public void executeBindings() {
        long dirtyFlags;
        boolean nonempty;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List<RecommendFriend> list = null;
        RecommendFriendList recommendList = this.mItems;
        int listSize = 0;
        boolean boolValue = false;
        boolean recommendFriendListEmpty = false;
        // 3 covers bit 1 from setItems and bit 2 from invalidateAll. A null RecommendFriendList or
        // a null friend list leaves listSize at 0, the same as an empty list.
        if ((dirtyFlags & 3) != 0) {
            if (recommendList != null) {
                list = recommendList.getRecommendFriends();
            }
            if (list != null) {
                listSize = list.size();
            }
            nonempty = listSize != 0;
            boolValue = listSize == 0;
            recommendFriendListEmpty = boolValue;
            // boolValue ends up true when there are entries, and recommendFriendListEmpty is its
            // opposite. For example, 3 friends pass true for containerView and false for listView,
            // while 0 friends pass false and true.
            boolValue = nonempty;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.setViewHidden(this.containerView, boolValue);
            ViewUtils.setViewHidden(this.listView, recommendFriendListEmpty);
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
            // Bit 2 alone requests the first pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItems((RecommendFriendList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
