/*
 * Sends Runnables to the main thread through one shared Handler bound to the main Looper, or runs
 * them at once when the caller is already on it.
 */
package app.util

import android.os.Handler
import android.os.Looper

object MainThread {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 是否是主线程
     */
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 在主线程中执行
     */
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * 在主线程中延期执行
     */
    fun postDelayed(runnable: Runnable, delayed: Long) {
        handler.postDelayed(runnable, delayed)
    }

    /**
     * 取消runnable
     */
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /**
     * 在当前线程执行已经是主线程了
     */
    fun runOrPost(runnable: Runnable) {
        // On the main thread the runnable finishes before this returns; elsewhere it is queued and
        // runs later.
        if (isMainThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }
}
