/*
 * Abstract data-binding base for a loading view. Of its three view arguments, only the root
 * ConstraintLayout is kept, as rootLayout; the Lottie animation view and the text view are passed
 * in but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;

    public LoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView loadingIcon
        , ConstraintLayout root
        , TextView loadingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
    }
}
