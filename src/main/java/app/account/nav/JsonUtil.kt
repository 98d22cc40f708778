/*
 * Thin Gson helpers that turn an object into JSON, JSON into a given class, and a JSON object into
 * a HashMap, building a fresh Gson on each call.
 */
package app.account.nav

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtil {
    fun toJson2(src: Any): String {
        val gson = Gson()
        val json = gson.toJson(src)
        return json
    }

    fun <T> fromJson2(json: String, classOfT: Class<T>): T {
        val gson = Gson()
        val fromJson = gson.fromJson(json, classOfT)
        return fromJson
    }

    fun parseToMap(data: String): HashMap<String, Any>? {
        val gson = GsonBuilder().create()
        // The TypeToken subclass keeps the generic map type at runtime, and Gson reads the map's
        // nested numbers as Double.
        val tag = MapTypeToken().type
        return gson.fromJson(data, tag)
    }
}
