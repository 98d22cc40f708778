/*
 * Drives the room-matching screen: the view model's match-status LiveData sets the visibility of
 * the title, subtitle and tip, and the icon closes the screen through the listener. The
 * constructor declares one observed field, and executeBindings registers the current LiveData in
 * slot 0. Each emission comes back through onFieldChange to onChangeViewModelData, which sets bit
 * 1 so the base class schedules a pass. Bits 2, 4 and 8 come from setListener, setViewModel and
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.click.PositionClickListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.match.MatchingRoomFragment;
import space.garlario.x.module.lantaren.match.RoomMatchingViewModel;
import space.garlario.x.widget.FadeInTextView;

public class MatchingRoomBindingImpl extends FragmentLantaRenMatchingBinding implements PositionClickListener.ItemClickCallback {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public final View.OnClickListener mCallback7;
   public long mDirtyFlags;
   public final ConstraintLayout mboundView0;
   public static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slots 1 to 4 carry no id entry and are found by their data-binding tags, which the
      // constructor then clears.
      sViewsWithIds.put(R.id.lottie_vector, 5);
      sViewsWithIds.put(R.id.text_matching_tip, 6);
   }

   public MatchingRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public MatchingRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 1 is the number of observed fields, matching the single LiveData slot used by
      // updateLiveDataRegistration.
      super(bindingComponent, root, 1, (TextView)bindings[4], (TextView)bindings[3], (ImageView)bindings[1], (LottieAnimationView)bindings[5], (TextView)bindings[2], (FadeInTextView)bindings[6]);
      this.mDirtyFlags = -1L;
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.icon.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.tipText.setTag((Object)null);
      this.setRootTag(root);
      this.mCallback7 = new PositionClickListener(this, 1);
      this.invalidateAll();
   }

   public final boolean onChangeViewModelData(MutableLiveData<Integer> matchStatus, int fieldId) {
      // Returning true makes the base class request a rebind; any other fieldId is ignored.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      RoomMatchingViewModel viewModel = this.mViewModel;
      int visibility = 0;
      // match status, view model or full rebind
      long statusDirty = dirtyFlags & 13L;
      if (statusDirty != 0L) {
         LiveData matchStatus;
         if (viewModel != null) {
            matchStatus = viewModel.getMatchStatus();
         } else {
            matchStatus = null;
         }

         // Re-registering on each pass stops observing a replaced LiveData and starts on the new
         // one. A null value unregisters slot 0.
         this.updateLiveDataRegistration(0, matchStatus);
         Integer status;
         if (matchStatus != null) {
            status = (Integer)matchStatus.getValue();
         } else {
            status = null;
         }

         // The status value is used directly as a View visibility. A null view model or null value
         // unboxes to 0, which is View.VISIBLE.
         visibility = ViewDataBinding.safeUnbox(status);
      }

      if (statusDirty != 0L) {
         this.titleText.setVisibility(visibility);
         this.subtitleText.setVisibility(visibility);
         this.tipText.setVisibility(visibility);
      }

      // The click listener is set only on a full rebind, because onItemClick reads mListener when
      // tapped. Bit 2 from setListener therefore causes no view work.
      if ((dirtyFlags & 8L) != 0L) {
         this.icon.setOnClickListener(this.mCallback7);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0 exists, and it is the match-status LiveData.
      return localFieldId != 0 ? false : this.onChangeViewModelData((MutableLiveData)object, fieldId);
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      // A null listener makes the tap do nothing. sourceId is not checked because mCallback7 is
      // the only source.
      MatchingRoomFragment.OnCloseListener listener = this.mListener;
      boolean hasListener;
      if (listener != null) {
         hasListener = true;
      } else {
         hasListener = false;
      }

      if (hasListener) {
         listener.onClose();
      }

   }

   @Override
   public void setListener(MatchingRoomFragment.OnCloseListener listener) {
      this.mListener = listener;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // 1 is the listener variable id and 5 the view-model id, as dispatched in setVariable.
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void setViewModel(RoomMatchingViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((MatchingRoomFragment.OnCloseListener) variable);
        }
        else if (5 == variableId) {
            setViewModel((RoomMatchingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
