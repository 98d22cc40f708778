/*
 * Holds one process-wide Context and its Resources, set by init, and resolves colors, drawables,
 * strings and string arrays through them. Every getter dereferences the stored fields with !!, so
 * calling any of them before init throws a NullPointerException.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

@SuppressLint("StaticFieldLeak")
object AppContext {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var context: Context? = null
    @JvmField
    var resources: Resources? = null

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context!!, colorRes)
    }

    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context!!, drawableRes)
    }

    @JvmStatic
    fun getString2(@StringRes stringRes: Int): String {
        return context!!.getString(stringRes)
    }

    fun getFormattedString(stringRes: Int, vararg args: Any?): String {
        return context!!.getString(stringRes, *args)
    }

    fun getStringArray2(@ArrayRes stringArrayRes: Int): Array<String> {
        return resources!!.getStringArray(stringArrayRes)
    }

    /**
     * Call once, before any getter; each call replaces both the stored context and its resources
     * together.
     */
    @JvmStatic
    fun init(context: Context) {
        AppContext.context = context
        resources = context.resources
    }
}
