/*
 * Abstract binding base for a message row that keeps the root layout and the message text view,
 * and leaves setItem, which receives the message view model, to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lantaren.create2.MessageViewModel;

public abstract class MessageBinding extends ViewDataBinding {

    public MessageBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    public final ConstraintLayout rootLayout;
    public final TextView messageText;

    public abstract void setItem(MessageViewModel item);
}
