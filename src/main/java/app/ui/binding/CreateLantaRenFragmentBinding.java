/*
 * Abstract base for the fragment_create_voice_room binding. It keeps the create button and three
 * included bindings passed by a subclass constructor, holds the board item, listener and view
 * model variables, and declares their setters for a subclass to implement. The static inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lantaren.create.BoardItem;
import app.client.core.module.voiceroom.create.CreateRoomListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public abstract class CreateLantaRenFragmentBinding extends ViewDataBinding {

    // views
    public final Button createButton;
    public final CreateLantaRenBinding loadingInclude;
    public final RoomSettingBindingBase errorInclude;
    public final LoadingBaseBinding createRoomInclude;
    // variables
    public BoardItem boardItem;
    public CreateRoomListener listener;
    public CreateLantaRenViewModel viewModel;

    public CreateLantaRenFragmentBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount
            , Button createButton
            , CreateLantaRenBinding loadingInclude
            , RoomSettingBindingBase errorInclude
            , TextView textView2
            , LoadingBaseBinding createRoomInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.loadingInclude = loadingInclude;
        this.errorInclude = errorInclude;
        this.createRoomInclude = createRoomInclude;
    }

    public static CreateLantaRenFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the component returned by DataBindingUtil.getDefaultComponent(); the other overload takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateLantaRenFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if fragment_create_voice_room yields a
        // CreateLantaRenFragmentBinding; otherwise it throws ClassCastException.
        return ((CreateLantaRenFragmentBinding) inflateInternal(inflater, R.layout.fragment_create_voice_room, root, attachToRoot, bindingComponent));
    }

    /**
     * CreateLantaRenBindingImpl stores the value, sets dirty bit 0x10 and requests a rebind.
     */
    public abstract void setBoardItem(BoardItem boardItem);

    public abstract void setListener(CreateRoomListener listener);

    public abstract void setViewModel(CreateLantaRenViewModel viewModel);

}
