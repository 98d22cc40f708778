/*
 * Abstract binding base for a seat item. It keeps four child views and leaves setting the view
 * model and presenter variables to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.RoomActionListener;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public abstract class LantaRenItemBinding extends ViewDataBinding {
  public LantaRenViewModel mViewModel;
  public RoomActionListener mPresenter;
  public final View seatView;
  public final TextView tvSeatStatus;
  public final ImageView ivSeatIcon;
  public final TextView tvSeatName;
  
  /**
   * otherText is received but not stored. localFieldCount goes to ViewDataBinding as the number of
   * observed local fields.
   */
  public LantaRenItemBinding(Object bindingComponent, View root, int localFieldCount, View seatView, TextView tvSeatStatus, ImageView ivSeatIcon, TextView otherText, TextView tvSeatName) {
    super(bindingComponent, root, localFieldCount);
    this.seatView = seatView;
    this.tvSeatStatus = tvSeatStatus;
    this.ivSeatIcon = ivSeatIcon;
    this.tvSeatName = tvSeatName;
  }
  
  public abstract void setPresenter(RoomActionListener presenter);
  
  public abstract void setViewModel(LantaRenViewModel viewModel);
}
