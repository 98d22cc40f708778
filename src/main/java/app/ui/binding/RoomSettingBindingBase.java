/*
 * Base for a binding that shows one BoardItem, held in mRoomState. A subclass passes in the views
 * and implements setRoomState. Only the root layout and the count text are kept as fields here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lantaren.create.BoardItem;

public abstract class RoomSettingBindingBase extends ViewDataBinding {
    public BoardItem mRoomState;
    public final ConstraintLayout formRootLayout;
    public final TextView countText;

    public RoomSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView formImg, ConstraintLayout RootLayout, TextView numText, TextView boardItem, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formRootLayout = RootLayout;
        this.countText = countText;
    }

    public abstract void setRoomState(BoardItem RoomState);
}
