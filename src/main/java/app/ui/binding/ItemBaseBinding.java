/*
 * Abstract data-binding base for an item row that keeps four of its seven view arguments in public
 * fields. Fields are filled by argument position, so iconView holds the navIcon argument, and the
 * header, icon and subtitle arguments are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    // views
    public final View divider;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView titleView;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView header
        , ImageView icon
        , ImageView navIcon
        , TextView subtitle
        , TextView title
        , TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconView = navIcon;
        this.titleView = title;
        this.messageView = message;
    }
}
