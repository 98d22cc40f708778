/*
 * Remembers the last Activity passed to setActivity through a weak reference, so holding it never
 * keeps the Activity alive.
 */
package app.account.nav

import android.app.Activity
import java.lang.ref.WeakReference

internal object ActivityHolder {
    private var activityRef: WeakReference<Activity?>? = null

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun getActivity(): Activity? {
        // Null before the first setActivity call or once the Activity has been garbage collected.
        return if (activityRef != null) activityRef!!.get() else null
    }
}
