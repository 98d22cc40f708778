package app.common.base.util

import androidx.annotation.StringRes
import app.util.AppContext

/**
 * Reads app resources without a context at hand.
 */
object ResourceUtils {
    fun getString(@StringRes resId: Int): String = AppContext.getString2(resId)
}
