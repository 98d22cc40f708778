/*
 * Abstract data-binding base for a person-info dialog layout that exposes its views and one
 * click-listener variable to the concrete binding. Each view lands in a field by argument
 * position: the dragHandle field receives the dragHandleView argument, and the dragHandle argument
 * is not stored. The two room entries are ViewStubProxy wrappers, so their layouts exist only once
 * the stubs are inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import space.garlario.x.module.lantaren.dialog.PersonInfoDialog;

public abstract class PersonInfoBaseBinding extends ViewDataBinding {
    // views
    public final ImageView dragHandle;
    public final ImageView avatarView;
    public final TextView nicknameView;
    public final TextView uidView;
    public final ViewStubProxy horRoomStub;
    public final TextView ageView;
    public final ViewStubProxy verRoomStub;
    // variables
    public PersonInfoDialog.BlockClickListener info;

    public PersonInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView age
        , ImageView avatar
        , ViewStubProxy horRoom
        , ViewStubProxy verRoom
        , ImageView dragHandle
        , ImageView dragHandleView
        , TextView nickname
        , TextView uid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragHandle = dragHandleView;
        this.avatarView = avatar;
        this.nicknameView = nickname;
        this.uidView = uid;
        this.horRoomStub = horRoom;
        this.ageView = age;
        this.verRoomStub = verRoom;
    }
    public abstract void setInfo(PersonInfoDialog.BlockClickListener info);

}
