package space.garlario.library.floatwindow;

import android.content.Context;
import android.widget.FrameLayout;

import app.window.FloatViewListener;

/**
 * A view shown over other apps through the WindowManager; a tap goes to the set listener.
 */
public class FloatWindow extends FrameLayout {

    private FloatViewListener listener;

    public FloatWindow(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(this);
            }
        });
    }

    public void setOnItemClickListener(FloatViewListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener before the view leaves the screen, so nothing is told after that.
     */
    public void release() {
        listener = null;
        setOnClickListener(null);
    }
}
