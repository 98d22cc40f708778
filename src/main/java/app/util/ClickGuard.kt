package app.util

import android.os.SystemClock

/**
 * Drops a click that comes within INTERVAL of the last one let through, so a double tap runs an
 * action once.
 */
object ClickGuard {
    private const val INTERVAL = 500L

    private var lastClickTime = 0L

    fun isBlocked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
