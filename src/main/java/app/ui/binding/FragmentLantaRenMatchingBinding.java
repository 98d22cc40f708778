/*
 * Base binding for the room-matching screen that keeps typed references to the title, subtitle,
 * tip and icon views, and declares the listener and view-model variables that a subclass stores
 * and observes. The static inflate methods inflate fragment_voice_room_matching through the data
 * binding library, which returns the concrete binding registered for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.match.MatchingRoomFragment;
import space.garlario.x.module.lantaren.match.RoomMatchingViewModel;
import space.garlario.x.widget.FadeInTextView;

public abstract class FragmentLantaRenMatchingBinding extends ViewDataBinding {
   public final ImageView icon;
   /**
    * Read by the subclass at click time, so replacing it takes effect without any view update.
    */
   public MatchingRoomFragment.OnCloseListener mListener;
   public RoomMatchingViewModel mViewModel;
   public final TextView subtitleText;
   public final TextView tipText;
   public final TextView titleText;

   public FragmentLantaRenMatchingBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, ImageView icon, LottieAnimationView lottieVector, TextView tipText, FadeInTextView matchingTip) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.icon = icon;
      this.tipText = tipText;
   }

   @Deprecated
   public static FragmentLantaRenMatchingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (FragmentLantaRenMatchingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_room_matching, root, attachToRoot, bindingComponent);
   }

   /**
    * Delegates to the four-argument form with DataBindingUtil's default component.
    */
   public static FragmentLantaRenMatchingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public abstract void setListener(MatchingRoomFragment.OnCloseListener listener);

   public abstract void setViewModel(RoomMatchingViewModel viewModel);
}
