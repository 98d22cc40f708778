/*
 * Creates one ImMessageListener per instance; unregister removes that same listener from
 * AppContextHolder.
 */
package app.im.offline

import android.content.Context
import app.im.message.ImMessageListener
import app.imkit.AppContextHolder

class ImSessionManager(val context: Context){
    val listener = ImMessageListener(context)

    fun unregister() {
        AppContextHolder.removeListener(listener)
    }
}
