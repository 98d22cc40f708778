/*
 * Declares the base data binding for R.layout.fragment_room_setting. It holds that layout's views,
 * a RoomSettingListener and a CreateLantaRenViewModel, with abstract setters for both variables.
 * The static inflate methods inflate the layout through the data-binding framework and return the
 * binding it creates, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import space.garlario.x.R;
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel;
import app.lantaren.create.RoomSettingListener;

public abstract class RoomSettingBinding extends ViewDataBinding {
    public final ImageView arrowImage;
    public final ImageView checkImage;
    public final Button confirmButton;
    public final ImageView closeImage;
    public final View dividerView;
    public final ImageView iconImage;
    public RoomSettingListener mRoomSettingListener;
    public CreateLantaRenViewModel mViewModel;
    public final RelativeLayout modeArea;
    public final TextView optionFiveText;
    public final TextView optionFourText;
    public final TextView optionOneText;
    public final TextView optionSixText;
    public final TextView optionThreeText;
    public final TextView optionTwoText;
    public final TextView subtitleText;
    public final LinearLayout topContainer;
    public final TextView tipText;
    public final TextView titleText;

    /**
     * The subclass passes the views by position, and each field takes the argument at a fixed
     * place: the first LinearLayout becomes topContainer and the View argument dividerView.
     * Reordering parameters of the same type would silently swap which view a field holds.
     */
    public RoomSettingBinding(Object obj, View view, int i,
            LinearLayout linearLayout, LinearLayout linearLayout2,
            ImageView imageView,
            RelativeLayout relativeLayout, LinearLayout linearLayout3,
            Button button, TextView textView,
            TextView textView2, TextView textView3,
            LinearLayout linearLayout4, TextView textView4,
            LinearLayout linearLayout5, ImageView imageView2,
            TextView textView5, TextView textView6, View view2,
            LinearLayout linearLayout6, ImageView imageView3,
            TextView textView7, TextView textView8,
            ImageView imageView4, TextView textView9, TextView textView10) {
        super(obj, view, i);
        this.topContainer = linearLayout;
        this.closeImage = imageView;
        this.modeArea = relativeLayout;
        this.confirmButton = button;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.tipText = textView3;
        this.arrowImage = imageView2;
        this.optionOneText = textView5;
        this.optionTwoText = textView6;
        this.dividerView = view2;
        this.iconImage = imageView3;
        this.optionThreeText = textView7;
        this.optionFourText = textView8;
        this.checkImage = imageView4;
        this.optionFiveText = textView9;
        this.optionSixText = textView10;
    }

    /**
     * Uses the default DataBindingComponent. The boolean decides whether the inflated root is
     * attached to viewGroup, as it does for LayoutInflater.
     */
    public static RoomSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_room_setting through inflateInternal with the given component. The cast
     * throws ClassCastException if the binding created for that layout is not a
     * RoomSettingBinding.
     */
    @Deprecated
    public static RoomSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
            Object obj) {
        return (RoomSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_room_setting, viewGroup, z,
                obj);
    }

    public abstract void setRoomSettingListener(RoomSettingListener roomSettingListener);

    public abstract void setViewModel(CreateLantaRenViewModel createLantaRenViewModel);
}
