/*
 * Abstract binding base for the game card page. It keeps the done and edit controls, the nickname
 * area and the two alert views as fields, and holds the listener that the concrete binding calls
 * when the done or edit control is clicked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.connect.GameCardPage;

public abstract class GameCardBaseBinding extends ViewDataBinding {

    public GameCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView amongUs
        , ImageView amongUsLogo
        , Button doneAndroid
        , TextView editAndroid
        , TextView gameCard
        , ImageView imgEdit
        , ImageView imgWarning
        , TextView nickname
        , View nicknameArea
        , TextView nicknameError
        , TextView textAlert
        , View viewAlertBg
        , View viewAlertTriangle) {
        super(bindingComponent, root, localFieldCount);
        this.doneAndroid = doneAndroid;
        this.editAndroid = editAndroid;
        this.nicknameArea = nicknameArea;
        this.viewAlertBg = viewAlertBg;
        this.viewAlertTriangle = viewAlertTriangle;
    }

    /**
     * Assigned through setListener and read by the click handlers at click time, so while it is
     * null the clicks do nothing.
     */
    public GameCardPage.ConnectDialogListener listener;
    public final Button doneAndroid;
    public final TextView editAndroid;
    public final View nicknameArea;
    public final View viewAlertBg;
    public final View viewAlertTriangle;

    public abstract void setListener(GameCardPage.ConnectDialogListener listener);
}
