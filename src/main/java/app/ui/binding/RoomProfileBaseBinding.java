/*
 * Abstract data-binding base for a room-profile dialog layout. It holds the two bindable variables
 * that the concrete binding reads, a ProfileActions listener and a RoomProfileViewModel. Of the
 * seventeen view arguments, five are kept, each under a field name that differs from its
 * parameter: nameLabel takes error, subtitleView takes createRoomError, and the two buttons and
 * titleView take cancel, confirm and title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.lantaren.profile.ProfileActions;
import space.garlario.x.module.lantaren.viewmodel.RoomProfileViewModel;

public abstract class RoomProfileBaseBinding extends ViewDataBinding {
    // views
    public final TextView nameLabel;
    public final TextView subtitleView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final TextView titleView;
    // variables
    public ProfileActions listener;
    public RoomProfileViewModel viewModel;

    public RoomProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amongUsNickname
        , Group amongUsNicknameArea
        , EditText amongUsNicknameInput
        , TextView error
        , Button cancel
        , Group contentArea
        , Button confirm
        , TextView title
        , ProgressBar loading
        , Group loadingArea
        , TextView loadingTip
        , TextView profileName
        , TextView roomCode
        , EditText roomCodeInput
        , TextView createRoomError
        , TextView roomName
        , EditText roomNameInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = error;
        this.cancelButton = cancel;
        this.confirmButton = confirm;
        this.titleView = title;
        this.subtitleView = createRoomError;
    }
}
