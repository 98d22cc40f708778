/*
 * Input filter that drops an insertion only when it is exactly one space; pasted text containing
 * spaces passes through.
 */
package app.account.nav

import android.text.InputFilter
import android.text.Spanned

object SpaceFilter : InputFilter {
    override fun filter(
		source: CharSequence,
		start: Int,
		end: Int,
		dest: Spanned,
		dstart: Int,
		dend: Int
	): CharSequence? {
		return if (source == " ") "" else null
    }
}
