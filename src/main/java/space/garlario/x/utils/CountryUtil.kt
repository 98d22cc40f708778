/*
 * Reads the bundled country.json asset line by line into one string and parses it into a list of
 * countries, each with an area code, a code and a name.
 */
package space.garlario.x.utils

import android.content.Context
import app.account.nav.JsonUtil
import space.garlario.library.network.base.BaseBean
import java.io.BufferedReader
import java.io.InputStreamReader

object CountryUtil {
    fun loadCountries(context: Context): List<Country>{
        val sb = StringBuilder()
        try {
            val isr = InputStreamReader(context.getResources().getAssets().open("country.json"))
            val br = BufferedReader(isr)
            // Lines are joined with no separator, which JSON tolerates. A read failure is
            // swallowed, and parsing still runs on whatever text was collected.
            var mimeTypeLine: String? = br.readLine()
            while (mimeTypeLine != null) {
                sb.append(mimeTypeLine)
                mimeTypeLine = br.readLine()
            }
            br.close()
        } catch (e: Exception) {
            //ignore
        }

        return JsonUtil.fromJson2<Data>(sb.toString(), Data::class.java).data
    }

    data class Data(val data: List<Country>): BaseBean

    data class Country(val areaCode: String, val code: String, val name: String): BaseBean
}
