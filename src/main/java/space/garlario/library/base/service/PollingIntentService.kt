/*
 * Repeatedly runs onHandleIntent for an intent. enqueueIntent handles it once on the caller's
 * thread, then posts it to a handler on a background HandlerThread. That handler's handleMessage
 * feeds the intent back into enqueueIntent, so each later pass runs on that thread after
 * delayMillis. The handler exists only after onCreate; until then only the first pass happens.
 * onDestroy ends the cycle.
 */
package space.garlario.library.base.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message

abstract class PollingIntentService : Service {
    /**
     * Volatile because onCreate writes these on the main thread, while enqueueIntent may read them
     * on the handler thread.
     */
    @Volatile
    private var looper: Looper? = null
    @Volatile
    private var handler: ServiceHandler? = null
    private var name: String? = null
    private var redeliver = false
    private var delayMillis: Long = 0

    private var binder: LocalBinder? = null

    constructor()

    override fun onCreate() {
        super.onCreate()
        val thread = HandlerThread("IntentService[$name]")
        thread.start()
        looper = thread.looper
        handler = ServiceHandler(looper)
    }

    override fun onDestroy() {
        // Clearing pending messages first stops the next repeat from being dispatched; quitting
        // the looper then ends the background thread.
        handler?.removeCallbacksAndMessages(null)
        looper?.quit()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Starting the service queues no work here; the return value only tells the system whether
        // to redeliver the last intent after a kill.
        return if (redeliver) Service.START_REDELIVER_INTENT else Service.START_NOT_STICKY
    }

    // Handles the intent now, then posts it again so it is handled once more after the delay.
    fun enqueueIntent(intent: Intent) {
        onHandleIntent(intent)
        handler?.let {
            val msg: Message = it.obtainMessage().apply {
                arg1 = 1000
                obj = intent
            }
            handler?.sendMessageDelayed(msg, delayMillis)
        }
    }

    abstract fun onHandleIntent(intent: Intent?)


    private fun dispatchIntent(service: PollingIntentService, intent: Intent) {
        service.enqueueIntent(intent)
    }

    private inner class ServiceHandler(looper: Looper?) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            dispatchIntent(this@PollingIntentService, msg.obj as Intent)
        }
    }

    inner class LocalBinder : Binder() {
    }
}
