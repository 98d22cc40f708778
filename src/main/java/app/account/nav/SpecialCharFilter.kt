/*
 * Input filter that rejects any inserted text containing ASCII or full-width punctuation from a
 * fixed character set.
 */
package app.account.nav

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

object SpecialCharFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val patter = Pattern.compile("[`~!@#_$%^&*()+\\-=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]")
        val matcher = patter.matcher(source.toString())
        // A single matching character drops the whole insertion; for example, pasting "ab!"
        // inserts nothing.
        return if (matcher.find()) "" else null
    }
}
