/*
 * Abstract binding base for the room loading fragment layout. It keeps the loading icon and the
 * loading and error child bindings, holds the listener and view model fields that subclasses set
 * and read, and inflates the layout into its concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

import app.lantaren.create.BoardItem;

public abstract class CreateRoomLoadingBinding extends ViewDataBinding {

    public CreateRoomLoadingBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView loadingIcon
        , RoomSettingBindingBase errorView
        , LoadingBaseBinding loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIcon = loadingIcon;
        this.errorView = errorView;
        this.loadingView = loadingView;
    }

    public BoardItem loadingListener;
    public CreateLantaRenViewModel viewModel;
    public final ImageView loadingIcon;
    public final RoomSettingBindingBase errorView;
    public final LoadingBaseBinding loadingView;

    public static CreateRoomLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateRoomLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the fragment_room_loading layout and casts the binding the data binding library
        // created for it; the cast fails if that layout maps to a binding of another class.
        return (CreateRoomLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_loading, root, attachToRoot, component);
    }

    public abstract void setListener(BoardItem listener);

    public abstract void setViewModel(CreateLantaRenViewModel viewModel);
}
