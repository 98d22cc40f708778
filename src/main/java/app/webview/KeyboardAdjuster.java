/*
 * Keeps an activity's content view sized to the visible window area, so it shrinks while the soft
 * keyboard covers part of the screen. A global layout listener recomputes the visible height on
 * each layout pass and, when it changes, sets the content child's layout height. A flag from the
 * navigation state listener decides whether the navigation bar height is subtracted from both
 * measurements.
 */
package app.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.DisplayUtils;
import app.util.NavigationStateListener;

/**
 * <pre>
 *    desc   : Resizes the activity's content view so that it stays above the soft keyboard
 * </pre>
 */
public class KeyboardAdjuster {

    public static void attach(Activity activity) {
        // The instance stays reachable through the listeners it registers, so the caller need not
        // keep it.
        new KeyboardAdjuster(activity);
    }

    public View contentView;
    public boolean keyboardShown;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    public KeyboardAdjuster(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Requires the content frame to already hold a child, so this must run after the
        // activity's layout is set.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                adjustContentHeight(activity);
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        DisplayUtils.setNavigationStateListener(activity, new NavigationStateListener() {
            @Override public void onNavigationStateChanged(boolean shown, int navHeight) {
                onKeyboardChanged(shown, navHeight);
            }
        });
    }

    private void onKeyboardChanged(boolean shown, int navHeight) {
        // Stores the shown flag from the navigation state callback; navHeight is not used.
        keyboardShown = shown;
    }

    public final int computeVisibleHeight(Activity activity) {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom - visibleRect.top - getNavBarHeight(activity);
    }

    /**
     * 获取导航栏高度
     *
     * @return 导航栏高度
     */
    public final int getNavBarHeight(Activity activity) {
        int virtualBtnHeight = 0;
        if (keyboardShown) {
            virtualBtnHeight = DisplayUtils.INSTANCE.getNavigationBarHeight(activity);
        }
        return virtualBtnHeight;
    }

    public final void adjustContentHeight(Activity activity) {
        int visibleHeight = computeVisibleHeight(activity);
        // lastVisibleHeight starts at 0, so the first layout pass with a nonzero visible height
        // always adjusts.
        if (visibleHeight != lastVisibleHeight) {
            // 布局有变化
            int fullHeight = contentView.getRootView().getHeight() - getNavBarHeight(activity);

            int fixContentHeight;
            int keyboardHeight = fullHeight - visibleHeight;
            // A gap over a quarter of the full height counts as a keyboard: with fullHeight 2000
            // and visibleHeight 1200 the gap 800 exceeds 500, so the content gets 1200; with
            // visibleHeight 1900 the gap 100 does not, so it gets 2000.
            if (keyboardHeight > fullHeight / 4) {
                // 键盘弹出
                fixContentHeight = fullHeight - keyboardHeight;
            } else {
                // 键盘收回
                fixContentHeight = fullHeight;
            }
            contentLayoutParams.height = fixContentHeight;
            contentView.requestLayout();

            lastVisibleHeight = visibleHeight;
        }
    }
}
