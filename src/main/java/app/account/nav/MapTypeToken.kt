/*
 * Type token carrying HashMap<String, Any>, so Gson can deserialize into that generic type.
 */
package app.account.nav

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<HashMap<String, Any>>()
