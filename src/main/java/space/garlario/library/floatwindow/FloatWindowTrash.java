package space.garlario.library.floatwindow;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The area shown with a FloatWindow where the window is dropped to close it.
 */
public class FloatWindowTrash extends FrameLayout {

    public FloatWindowTrash(Context context) {
        super(context);
    }

    /**
     * Stops what the area still runs before it leaves the screen.
     */
    public void release() {
        clearAnimation();
    }
}
