/*
 * Abstract binding base that stores the confirm button and view pager passed in by a subclass
 * constructor, exposes a handler field for a dialog callback and declares setHandler for
 * subclasses to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import space.garlario.library.pager.CommonViewPager;
import space.garlario.x.module.lantaren.dialog.connect.ConnectAmongUsDialogNew;

abstract public class ConnectDialogBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final CommonViewPager viewPager;
    public ConnectAmongUsDialogNew.Callback handler;

    public ConnectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, TextView closeButton, CommonViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.viewPager = viewPager;
    }

    /**
     * Nothing in this class assigns handler; only an implementation of this setter can.
     */
    public abstract void setHandler(ConnectAmongUsDialogNew.Callback callback);
}
