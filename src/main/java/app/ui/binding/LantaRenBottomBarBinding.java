/*
 * Declares the abstract binding for a room's bottom bar. It holds nine nullable view references,
 * all fixed at construction, and a bindable room-action handler and view model. A subclass applies
 * these through setHandler and setViewModel, and they are what its layout expressions read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.lantaren.RoomActionListener;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public abstract class LantaRenBottomBarBinding extends ViewDataBinding {
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView nameText;
    @Nullable
    public final TextView countText;
    @Nullable
    public final ImageView avatarIcon;
    @Nullable
    public final TextView statusText;
    @Nullable
    public final ImageView muteIcon;
    @Nullable
    public final View divider;
    @Nullable
    public final TextView timeText;
    @Nullable
    public final ImageView closeIcon;
    @Bindable
    public RoomActionListener handler;
    @Bindable
    public LantaRenViewModel viewModel;

    /**
     * Each view argument is stored in the field of the same name. The int count is passed to the
     * superclass unchanged, as the number of observable slots a subclass may use.
     */
    public LantaRenBottomBarBinding(Object bindingComponent, View root, int header_component, TextView titleText, TextView nameText, TextView countText, ImageView avatarIcon, TextView statusText, ImageView muteIcon, View divider, TextView timeText, ImageView closeIcon) {
        super(bindingComponent, root, header_component);
        this.titleText = titleText;
        this.nameText = nameText;
        this.countText = countText;
        this.avatarIcon = avatarIcon;
        this.statusText = statusText;
        this.muteIcon = muteIcon;
        this.divider = divider;
        this.timeText = timeText;
        this.closeIcon = closeIcon;
    }

    public abstract void setHandler(@Nullable RoomActionListener name_handler);

    public abstract void setViewModel(@Nullable LantaRenViewModel mItemLantaRenViewModel);
}
