/*
 * Callbacks that receive the floating view, one when it is clicked and one when it is dismissed.
 */
package app.window;

import android.view.View;

/**
 * 浮窗点击回调
 */
public interface FloatViewListener {

    void onViewClick(View floatView);

    void onViewDismiss(View floatView);
}
