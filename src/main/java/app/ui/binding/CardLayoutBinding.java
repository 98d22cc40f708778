/*
 * Abstract data-binding holder for a card layout. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding, then keeps the icon, background, group,
 * title, triangle icon and alert text for subclasses and callers. It declares no variables or
 * binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {

    public CardLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , ConstraintLayout cardLayout
        , View background
        , Group group
        , TextView titleText
        , TextView subtitleText
        , ImageView triangleIcon
        , TextView alertText
        , TextView extraText
        , ImageView extraIcon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.background = background;
        this.group = group;
        this.titleText = titleText;
        this.triangleIcon = triangleIcon;
        this.alertText = alertText;
    }

    public final ImageView icon;
    public final View background;
    /**
     * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
     */
    public final Group group;
    public final TextView titleText;
    public final ImageView triangleIcon;
    public final TextView alertText;
}
