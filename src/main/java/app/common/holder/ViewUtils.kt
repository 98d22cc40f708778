/*
 * Non-instantiable helper whose static method, also callable from Java, switches a view between
 * GONE and VISIBLE; GONE also frees its layout space.
 */
package app.common.holder

import android.view.View

class ViewUtils private constructor() {

    companion object {

        @JvmStatic
        fun setViewHidden(view: View, viewHidden: Boolean) {
            view.visibility = if (viewHidden) View.GONE else View.VISIBLE
        }
    }

}
