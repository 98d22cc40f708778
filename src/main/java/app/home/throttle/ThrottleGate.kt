/*
 * Throttles clicks across the app with one shared timestamp. isClickAllowed passes a call only if
 * more than intervalMillis has passed since the last passed call, and then records that call's
 * time.
 */
package app.home.throttle

object ThrottleGate {
    private var lastClickTime: Long = 0

    val intervalMillis: Long = 2000

    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (isIntervalElapsed(currentTime, lastClickTime)) {
            lastClickTime = currentTime
            true
        } else {
            false
        }
    }

    fun isIntervalElapsed(currentTime: Long, lastClickTime: Long): Boolean {
        // The comparison is strict, so a click exactly 2000 ms after the last accepted one is
        // rejected.
        return currentTime - lastClickTime > intervalMillis
    }
}
