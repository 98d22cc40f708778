/*
 * Abstract data-binding base for a room-member row. It holds eleven row views plus two variables,
 * a LantaRenItem and a click listener, whose setters the concrete binding implements so each call
 * can mark its own dirty bit. Views are stored by argument position and mostly under other names:
 * hintView takes the hint argument, but subtitleView takes status, titleView takes subtitle and
 * countView takes title. When changing the constructor, follow argument positions, not names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.info.LantaRenItem;
import space.garlario.library.coverview.CoverView;

public abstract class RoomMemberBaseBinding extends ViewDataBinding {
    // views
    public final TextView hintView;
    public final TextView tagView;
    public final TextView subtitleView;
    public final ImageView avatarView;
    public final TextView levelView;
    public final TextView titleView;
    public final CoverView coverView;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView countView;
    public final TextView badgeView;
    // variables
    public LantaRenItem profileData;
    public View.OnClickListener clickListener;

    public RoomMemberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView badge
        , ImageView cover
        , TextView hint
        , TextView status
        , CoverView coverView
        , TextView status5
        , TextView subtitle
        , TextView tag
        , TextView title
        , TextView tagViewIn
        , TextView count
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintView = hint;
        this.tagView = tagViewIn;
        this.subtitleView = status;
        this.avatarView = cover;
        this.levelView = status5;
        this.titleView = subtitle;
        this.coverView = coverView;
        this.statusView = count;
        this.timeView = tag;
        this.countView = title;
        this.badgeView = badge;
    }
    public abstract void setProfileData(LantaRenItem profileData);
    public LantaRenItem getProfileData() {
        return profileData;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
