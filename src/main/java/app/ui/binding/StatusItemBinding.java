/*
 * Abstract binding base that keeps the avatar, name, status and time views passed by a subclass
 * constructor, and holds a MessageViewModel item whose setter a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.create2.MessageViewModel;

public abstract class StatusItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView timeText;
    /**
     * Nothing in this class assigns item; only an implementation of setItem can.
     */
    public MessageViewModel item;

    public StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView nameText, TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    public abstract void setItem(MessageViewModel item);
}
