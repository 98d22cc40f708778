package app.imkit.chat.holder;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The place in a message row where a custom message draws its own views.
 */
public class CustomMessageViewGroup extends FrameLayout {

    public CustomMessageViewGroup(Context context) {
        super(context);
    }
}
