/*
 * Abstract binding base for the fragment_voice_room layout. It holds final references to the
 * screen's views and to four nested bindings, plus view model and presenter variables that
 * concrete subclasses set through the abstract setters. The static inflate methods create an
 * instance through the data binding runtime, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.lantaren.RoomActionListener;
import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel;

public abstract class LantaRenFragmentBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final Button btnLeave;
    public final FrameLayout flContainer;
    public final CircleImageView civAvatar;
    public final ImageView ivAvatar;
    public final ImageView ivBadge;

    public final TextView tvCount;
    public final TextView tvHostName;
    public final TextView tvNotice;
    public final TextView tvRoomName;
    public final TextView tvStatus;
    public final TextView tvTime;
    public final TextView tvTip;
    /**
     * Bindings of nested layouts; their own views and variables are reached through these objects.
     */
    public final LantaRenBinding2 mHeaderBinding;
    public final LantaRenBottomBarBinding mFooterBinding;
    public final RecyclerView rvMessages;
    public final RecyclerView rvSeats;
    public final LantaRenItemBinding mMicBinding;

    public final LantaRenBinding3 mSeatBinding;
    /**
     * Neither field is assigned in this class; setting them is left to the concrete setters.
     */
    public LantaRenViewModel mViewModel;
    public RoomActionListener mPresenter;

    public abstract void setViewModel(LantaRenViewModel viewModel);
    public abstract void setPresenter(RoomActionListener presenter);

    /**
     * Fields are filled by position, not by parameter name. tvTip comes from tvTip2, rvSeats from
     * rvMessages2 and rvMessages from rvSeats. The LottieAnimationView, the first tvTip and the
     * second FrameLayout are not stored.
     */
    public LantaRenFragmentBinding(Object obj, View view, int i,
                                       LantaRenBinding2 mHeaderBinding,
                                       LantaRenBottomBarBinding mFooterBinding,
                                       ImageView ivAvatar,
                                       LantaRenBinding3 mSeatBinding,
                                       LantaRenItemBinding mMicBinding,
                                       TextView tvRoomName,
                                       FrameLayout flContainer,
                                       CircleImageView civAvatar,
                                       TextView tvHostName,
                                       TextView tvCount,
                                       LottieAnimationView rvMessages,
                                       TextView tvTip,
                                       RecyclerView rvSeats,
                                       ImageView ivBadge,
                                       TextView tvTip2,
                                       Button btnJoin,
                                       TextView tvStatus,
                                       TextView tvTime,
                                       TextView tvNotice,
                                       Button btnLeave,
                                       RecyclerView rvMessages2,
                                       FrameLayout flContainer2) {
        // i is passed on as the number of observed local fields.
        super(obj, view, i);
        this.mHeaderBinding = mHeaderBinding;
        this.mFooterBinding = mFooterBinding;
        this.ivAvatar = ivAvatar;
        this.mSeatBinding = mSeatBinding;
        this.mMicBinding = mMicBinding;
        this.tvRoomName = tvRoomName;
        this.flContainer = flContainer;
        this.civAvatar = civAvatar;
        this.tvHostName = tvHostName;
        this.tvCount = tvCount;
        this.rvSeats = rvMessages2;
        this.ivBadge = ivBadge;
        this.tvTip = tvTip2;
        this.btnJoin = btnJoin;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvNotice = tvNotice;
        this.btnLeave = btnLeave;
        this.rvMessages = rvSeats;
    }

    /**
     * Inflates fragment_voice_room, where z tells whether to attach the result to viewGroup and
     * obj is the binding component. The cast fails if the runtime maps this layout to another
     * binding class.
     */
    @Deprecated
    public static LantaRenFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (LantaRenFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_voice_room, viewGroup, z, obj);
    }

    /**
     * Uses the app-wide default binding component, which is null unless one has been set.
     */
    public static LantaRenFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
