/*
 * Converts dp to pixels, reads screen density and size, inflates layouts, and reports whether the
 * bottom navigation bar is shown. The inset listener compares each bottom inset with
 * getNavigationBarHeight, so both rely on the same system dimension. Most helpers read display
 * metrics from the given Context; dpToPx uses the application's instead.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.LayoutRes
import app.global.AppGlobals

object DisplayUtils {
    /**
     * 设置导航栏状态监听器
     * @param activity 需要关联的Activity
     * @param onNavigationStateListener 状态监听器
     */
    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun setNavigationStateListener(
        activity: Activity?,
        onNavigationStateListener: NavigationStateListener
    ) {
        if (activity == null) return
        val navigationHeight = getNavigationBarHeight(activity)
        // WindowInsets first exist at API 20, so on older devices nothing is registered and the
        // listener is never called.
        if (Build.VERSION.SDK_INT >= 20) {
            activity.window.decorView.setOnApplyWindowInsetsListener { v: View?, insets: WindowInsets? ->
                var isShowing = false
                var currentHeight = 0
                insets?.let {
                    currentHeight = insets.systemWindowInsetBottom
                    // With a 126px bar, an inset of 126 reports (true, 126) and an inset of 0
                    // reports (false, 0). An inset of 800 skips the callback at the check below.
                    isShowing = currentHeight == navigationHeight
                }

                if (currentHeight <= navigationHeight) {
                    onNavigationStateListener.onNavigationStateChanged(
                        isShowing,
                        currentHeight
                    )
                }
                // The listener replaces the view's default inset handling, so the insets are
                // passed on here to keep it. Without this call the decor view would stop applying
                // them.
                v!!.onApplyWindowInsets(insets!!)
            }
        }
    }

    /**
     * inflate view
     * @param context context
     * @param layoutRes layout resId
     * @return inflated view
     */
    @JvmStatic
    fun inflateView(context: Context, @LayoutRes layoutRes: Int): View {
        // Inflating with no parent means the root's XML layout params take effect only once the
        // view is added somewhere.
        return LayoutInflater.from(context).inflate(layoutRes, null)
    }

    /**
     * Convert dp to px. Uses Application context to get display info.
     * @param dp dp value
     * @return px value
     */
    fun dpToPx(dp: Float): Int {
        val displayMetrics = AppGlobals.application.resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28px.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Convert dp to px.
     * @param context context use to get display info
     * @param dp dp value
     * @return px value
     */
    fun dpToPxForContext(context: Context, dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 获取底部导航栏高度
     * @param context context
     * @return 底部导航栏高度
     */
    fun getNavigationBarHeight(context: Context?): Int {
        if (context == null) return 0
        val resources = context.resources
        // Looks up the platform's own dimension by name and returns 0 when that resource is
        // absent.
        val resourceId = resources.getIdentifier("navigation_bar_height",
            "dimen", "android")
        return if (resourceId > 0)
            resources.getDimensionPixelSize(resourceId)
        else
            0
    }
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
    fun getRealScreenHeight(windowManager: WindowManager): Int {
        val display = windowManager.defaultDisplay
        val mDisplayMetrics = DisplayMetrics()
        try {
            // Calls Display.getRealMetrics by reflection; any failure is printed and yields 0, so
            // callers must treat 0 as unknown.
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, mDisplayMetrics)
            return mDisplayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
