package lib.view.util.helper

import android.view.View
import android.view.ViewGroup

object ViewHelper {

    fun removeSelfFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
