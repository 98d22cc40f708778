/*
 * Fills a room-member row from a LantaRenItem: eight text views get strings from the item, several
 * views are shown or hidden from the item's boolean getters, and the click listener is put on the
 * root layout. setClickListener and setProfileData each store their value, set their own dirty bit
 * and request a rebind. executeBindings takes a snapshot of the bits and updates only the affected
 * group of views. The twelve-slot view array is resolved once in the constructor and handed to
 * RoomMemberBaseBinding by position.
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

import app.common.holder.ViewUtils;
import app.lantaren.info.LantaRenItem;
import space.garlario.library.coverview.CoverView;
import space.garlario.x.R;

/**
 * Binds a LantaRenItem and a root click listener onto the row views.
 */
public class RoomMemberInfoBinding extends RoomMemberBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 10 and 11 are found by id, and slots 0 to 9 come from binding tags. Slot 10 ends
        // up in avatarView and slot 11 in coverView.
        sViewsWithIds.put(R.id.room_cover, 10);
        sViewsWithIds.put(R.id.room_member_avatar, 11);
    }
    /**
     * All bits are set until the first executeBindings. Bit 0x1 is the click listener, 0x2 the
     * item and 0x4 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public RoomMemberInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public RoomMemberInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order decides the field: bindings[4] becomes hintView, [5] subtitleView, [6]
        // levelView, [1] titleView, [9] timeView, [2] countView, [7] statusView, [8] tagView and
        // [3] badgeView.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CoverView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and on the nine text views that are bound below.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        this.levelView.setTag(null);
        this.tagView.setTag(null);
        this.hintView.setTag(null);
        this.badgeView.setTag(null);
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
                // Only bit 0x4 is set, and both masks in executeBindings include it.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
        @Override
        public void setClickListener(android.view.View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        @Override
        public void setProfileData(LantaRenItem profileData) {
            this.profileData = profileData;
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.lantaren.info.LantaRenItem profileData = this.profileData;
        java.lang.String profileDataLevel = null;
        boolean profileDataTimeShown = false;
        java.lang.String profileDataBadge = null;
        boolean profileDataTagHidden = false;
        java.lang.String profileDataHint = null;
        java.lang.String profileDataCount = null;
        java.lang.String profileDataSubtitle = null;
        boolean profileDataDetailHidden = false;
        java.lang.String profileDataTag = null;
        java.lang.String profileDataTitle = null;
        java.lang.String profileDataStatus = null;
        boolean profileDataDetailShown = false;
        boolean profileDataTimeHidden = false;
        // 6 = 0x2|0x4, so the item's values are read only for a new item or a full invalidation.
        // With a null item, every string stays null and every boolean false, so detailShown and
        // timeHidden come out true.
        if ((dirtyFlags & 6) != 0) {

			// Each getter feeds one view below: getLocalImAvatar to levelView, getLocalGroupNumber
			// to badgeView, getLocalOwnerId to hintView, getCountText to countView, getDisplayName
			// to subtitleView, getCode to tagView, getGroupcode to titleView and getDisplayCount
			// to statusView.
			if (profileData != null) {
				// read profileData.getLevel()
				profileDataLevel = profileData.getLocalImAvatar();
				// read profileData.isTimeShown()
				profileDataTimeShown = profileData.isPopular();
				// read profileData.getBadge()
				profileDataBadge = profileData.getLocalGroupNumber();
				// read profileData.isTagHidden()
				profileDataTagHidden = profileData.isOpenSea();
				// read profileData.getHint()
				profileDataHint = profileData.getLocalOwnerId();
				// read profileData.getCount()
				profileDataCount = profileData.getCountText();
				// read profileData.getSubtitle()
				profileDataSubtitle = profileData.getDisplayName();
				// read profileData.isDetailHidden()
				profileDataDetailHidden = profileData.isFree();
				// read profileData.getTag()
				profileDataTag = profileData.getCode();
				// read profileData.getTitle()
				profileDataTitle = profileData.getGroupcode();
				// read profileData.getStatus()
				profileDataStatus = profileData.getDisplayCount();
			}

                // read !(profileData.isDetailHidden())
                profileDataDetailShown = !profileDataDetailHidden;
                // read !(profileData.isTimeShown())
                profileDataTimeHidden = !profileDataTimeShown;
		}

        // 5 = 0x1|0x4, so a new item alone leaves the root listener in place.
        if ((dirtyFlags & 5) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // isFree() drives two opposite groups. When it is true, badge, hint, subtitle and level
        // get a true hide flag and countView a false one; when it is false, the reverse.
        // timeView's flag is the negation of isPopular() and tagView's is isOpenSea(), while
        // statusView and titleView get text only. Example: a null item passes false to the four
        // detail views and tagView, and true to countView and timeView.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.badgeView, profileDataBadge);
            ViewUtils.setViewHidden(this.badgeView, profileDataDetailHidden);
            TextViewBindingAdapter.setText(this.hintView, profileDataHint);
            ViewUtils.setViewHidden(this.hintView, profileDataDetailHidden);
            TextViewBindingAdapter.setText(this.subtitleView, profileDataSubtitle);
            ViewUtils.setViewHidden(this.subtitleView, profileDataDetailHidden);
            ViewUtils.setViewHidden(this.levelView, profileDataDetailHidden);
            TextViewBindingAdapter.setText(this.levelView, profileDataLevel);
            TextViewBindingAdapter.setText(this.titleView, profileDataTitle);
            ViewUtils.setViewHidden(this.timeView, profileDataTimeHidden);
            ViewUtils.setViewHidden(this.countView, profileDataDetailShown);
            TextViewBindingAdapter.setText(this.countView, profileDataCount);
            TextViewBindingAdapter.setText(this.tagView, profileDataTag);
            ViewUtils.setViewHidden(this.tagView, profileDataTagHidden);
            TextViewBindingAdapter.setText(this.statusView, profileDataStatus);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 and 5 match those the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setProfileData((LantaRenItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
