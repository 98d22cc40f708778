/*
 * Declares the abstract data-binding class for the room-mode chooser layout. It holds six nullable
 * view references and two bindable variables, a create-room listener and a view model, which a
 * subclass applies through setHandler and setViewModel. Callers get an instance through inflate,
 * which forwards to inflate2 with the default binding component, and then supply both variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lantaren.create.CreateRoomListener2;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;

public abstract class FragmentRoomModeChooseBinding extends ViewDataBinding {
    @Nullable
    public final Button button;
    @Nullable
    public final ImageView icon;
    @Nullable
    public final RelativeLayout leftPanel;
    @Nullable
    public final RelativeLayout rightPanel;
    @Nullable
    public final RelativeLayout centerPanel;
    @Nullable
    public final RelativeLayout bottomPanel;
    @Bindable
    public CreateRoomListener2 handler;
    @Bindable
    public CreateLantaRenViewModel viewModel;

    /**
     * The int argument goes to the superclass unchanged. Of the view arguments, only the icon, the
     * button and four of the relative layouts are kept in fields.
     */
    public FragmentRoomModeChooseBinding(Object bindingComponent, View root, int view_component, ImageView icon, TextView textView, Button buttonView, RelativeLayout copyBtn, RelativeLayout modeContainer, ScrollView themeContainer, RelativeLayout backHeader, RelativeLayout touchArea) {
        super(bindingComponent, root, view_component);
        this.icon = icon;
        this.button = buttonView;
        this.leftPanel = copyBtn;
        this.rightPanel = modeContainer;
        this.centerPanel = backHeader;
        this.bottomPanel = touchArea;
    }

    @Deprecated
    public static FragmentRoomModeChooseBinding inflate2(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.fragment_room_mode_choose through the library and casts the result, so
        // it succeeds only if that layout yields a binding of this type.
        return (FragmentRoomModeChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_mode_choose, parent, attachToParent, component);
    }

    @Nullable
    public static FragmentRoomModeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the application-wide default component, which is null unless one has been set
        // through DataBindingUtil.
        return inflate2(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setHandler(@Nullable CreateRoomListener2 view_listener);

    public abstract void setViewModel(@Nullable CreateLantaRenViewModel view_viewModel);
}
