/*
 * Holds format checks for account input and pulls width and height numbers out of markup text,
 * returning 0 when the text is null or has no match.
 */
package app.account.nav

import java.util.regex.Pattern
import kotlin.text.Regex

object Validator {

    // Validate Email format
    fun isEmail(email: String): Boolean {
        // The address must start and end its local part with a letter or digit, and it needs at
        // least one dotted domain label before a final label of two or more letters.
        val str = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
        val pattern = Pattern.compile(str)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    // Validate Password format
    fun isValidPassword(password: String): Boolean {
        // A match needs 8 to 32 characters from the allowed set, with at least one digit and at
        // least one letter or listed symbol.
        val pattern = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z~!@&%$^\\\\(\\\\)#_])[0-9A-Za-z~!@&%$^\\\\(\\\\)#_]{8,32}$")
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    fun parseHeight(content: String?): Int {
        if (content == null) return 0
        // Width must come before height. For example, width="640px" height="480" yields width 640
        // and height 480, since each group captures digits only.
        val pattern = "width=\"(\\d+).*?\".*?height=\"(\\d+).*?\""
        val r = Pattern.compile(pattern)
        val m = r.matcher(content)

        var all = ""
        var width = ""
        var height = ""

        if (m.find()) {
            all = "all " + m.group(0)
            width = "width " + m.group(1)
            height = "height " + m.group(2)

            height = m.group(2).split("px")[0]
        }

        return if (height.isNullOrEmpty()) 0 else height.toInt()
    }

    fun parseWidth(content: String?): Int {
        if (content == null) return 0
        val pattern = "width=\"(\\d+).*?\".*?height=\"(\\d+).*?\""
        val r = Pattern.compile(pattern)
        val m = r.matcher(content)

        var all = ""
        var width = ""
        var height = ""

        if (m.find()) {
            all = "all " + m.group(0)
            width = "width " + m.group(1)
            height = "height " + m.group(2)

            width = m.group(1).split("px")[0]
        }

        return if (width.isNullOrEmpty()) 0 else width.toInt()
    }

    fun isNickNameValid(nickName: String): Boolean {
        // Each character above 0xFF counts as two, so two CJK characters plus "ab" measure 6
        // against the limit of 15; an empty name passes.
        val pattern = Regex("[^\\x00-\\xff]")
        val realLength = pattern.replace(nickName, "**").length
        return 0 <= realLength && 15 >= realLength
    }
}
