/*
 * Keeps one shared manager for a floating window and its companion trash view, both attached to
 * the system WindowManager. The WindowManager is fetched from the first Context passed in and then
 * cached in a static field. hide detaches and releases whichever views exist and clears their
 * fields. isShowing checks only floatWindow, so after hide it reports false.
 */
package app.window;

import android.content.Context;
import android.view.WindowManager;

import space.garlario.library.floatwindow.FloatWindow;
import space.garlario.library.floatwindow.FloatWindowTrash;

public class FloatWindowManager {

    public volatile static FloatWindowManager instance = null;
    public static WindowManager windowManager;
    public FloatWindow floatWindow;
    public FloatWindowTrash floatWindowTrash;

    private FloatWindowManager() {
        super();
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public static WindowManager getWindowManager(Context context) {
        // The first Context passed in supplies the WindowManager, and later calls reuse it
        // whatever Context they pass.
        if (null == windowManager) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public boolean isShowing() {
        boolean isShown = floatWindow != null;
        return isShown;
    }

    public synchronized void hide(Context context) {
        if (floatWindow != null) {
            // Each view is released before it is removed and then set to null, so a repeated hide
            // does nothing.
            floatWindow.release();
            getWindowManager(context).removeView(floatWindow);
            floatWindow = null;
        }
        if (floatWindowTrash != null) {
            floatWindowTrash.release();
            getWindowManager(context).removeView(floatWindowTrash);
            floatWindowTrash = null;
        }
    }

    public void setOnItemClickListener(FloatViewListener listener) {
        // floatWindow must already be set; while it is null, this call throws
        // NullPointerException.
        floatWindow.setOnItemClickListener(listener);
    }
}
