/*
 * Base for a list item binding built around a RoomOverview. A subclass fills the state object and
 * the click listener through the two abstract setters. The constructor stores final references to
 * two of the item's text views and both divider views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.info.RoomOverview;

public abstract class FriendItemBindingBase extends ViewDataBinding {
    public RoomOverview friendState;
    public View.OnClickListener mClickListener;
    public final TextView countText;
    public final TextView nameText;
    public final View leftDivider;
    public final View rightDivider;

    public FriendItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView pictureImg, TextView countText, TextView nameText, TextView spaceText, View leftDivider, View rightDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = nameText;
        this.nameText = spaceText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    public abstract void setRecommendState(RoomOverview RecommendState);

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
