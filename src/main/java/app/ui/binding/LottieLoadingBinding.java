/*
 * Abstract binding base for a Lottie loading layout that keeps the loading icon and the listener
 * invoked when a subclass handles an icon click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.lantaren.create.BoardItem;

public abstract class LottieLoadingBinding extends ViewDataBinding {

    public LottieLoadingBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView loadingIcon
        , LottieAnimationView loadingAnimation
        , TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIcon = loadingIcon;
    }

    public BoardItem loadingListener;

    public final ImageView loadingIcon;
}
