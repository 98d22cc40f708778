package app.util

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

object ActivityHelper {

    /**
     * Finishes the activity; its finish() plays the exit transition.
     */
    fun finishWithAnimation(activity: Activity) {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun hideSoftKeyboard(activity: Activity) {
        KeyboardUtils.hideSoftInput(activity)
    }
}
