/*
 * Builds a language_country tag such as "en_US" from the first preferred locale, or from the
 * default locale before Android N.
 */
package app.account.nav

import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun getLocaleTag(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList.getDefault()[0].language + "_" + LocaleList.getDefault()[0].country
    } else {
        Locale.getDefault().language + "_" + Locale.getDefault().country
    }
}
