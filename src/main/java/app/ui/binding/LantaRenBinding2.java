/*
 * Abstract binding base for the room screen. It keeps the record and leave buttons and the bottom
 * bar, and holds a room action listener and a view model. The setters for these two fields are
 * left abstract for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

import app.lantaren.RoomActionListener;

public abstract class LantaRenBinding2 extends ViewDataBinding {

    public LantaRenBinding2(Object bindingComponent, View root, int localFieldCount
        , Button btnRecord
        , LinearLayout bottomBar
        , Button leaveRoom) {
        super(bindingComponent, root, localFieldCount);
        this.btnRecord = btnRecord;
        this.bottomBar = bottomBar;
        this.leaveRoom = leaveRoom;
    }

    public RoomActionListener listener;
    public LantaRenViewModel viewModel;
    public final Button btnRecord;
    public final LinearLayout bottomBar;
    public final Button leaveRoom;

    public abstract void setListener(RoomActionListener listener);

    public abstract void setViewModel(LantaRenViewModel viewModel);
}
