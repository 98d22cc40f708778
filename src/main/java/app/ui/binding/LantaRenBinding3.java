/*
 * Declares the base data binding for a room layout with a leave button, an invite button and a
 * content LinearLayout. It also holds RoomActionListener and LantaRenViewModel variables, whose
 * abstract setters a subclass implements. The constructor stores the views by parameter order: the
 * first Button becomes leaveButton, the LinearLayout contentLayout and the second Button
 * inviteButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.lantaren.RoomActionListener;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public abstract class LantaRenBinding3  extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final Button inviteButton;

    public final Button leaveButton;
    public RoomActionListener mMRoomListener;
    public LantaRenViewModel mViewModel;

    public LantaRenBinding3(Object obj, View view, int i,
                             Button button, LinearLayout linearLayout,
                             Button button2) {
        super(obj, view, i);
        this.leaveButton = button;
        this.contentLayout = linearLayout;
        this.inviteButton = button2;
    }

    public abstract void setMRoomListener(RoomActionListener roomActionListener);

    public abstract void setViewModel(LantaRenViewModel lantaRenViewModel);
}
