/*
 * Abstract binding base that keeps the avatar, mic icon and name views passed by a subclass
 * constructor. It also holds a click listener and a RoomSeatViewModel whose setters a subclass
 * implements to set dirty bits and request a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import space.garlario.x.module.lantaren.viewmodel.RoomSeatViewModel;

abstract public class RoomSeatBinding extends ViewDataBinding {

    public final CircleImageView avatar;
    public final ImageView micIcon;
    public final TextView nameText;
    /**
     * RoomSeatBindingImpl assigns both fields through its setters, which set dirty bits; a direct
     * assignment skips the rebind.
     */
    public View.OnClickListener clickListener;
    public RoomSeatViewModel viewModel;

    public RoomSeatBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, ImageView micIcon, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.micIcon = micIcon;
        this.nameText = nameText;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setViewModel(RoomSeatViewModel roomSeatViewModel);
}
