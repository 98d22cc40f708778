/*
 * Keeps an ImMessageListener registered with AppContextHolder for as long as this unbindable
 * service lives, adding it in onCreate and removing the same instance in onDestroy.
 */
package space.garlario.x.module.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.imkit.AppContextHolder
import app.im.message.ImMessageListener

class ImService : Service() {
    private val imHelper = ImMessageListener(this)
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.addListener(imHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppContextHolder.removeListener(imHelper)
    }
}
