/*
 * Starts a countdown from a duration given in seconds with one-second ticks, returning the running
 * timer so callers can cancel it.
 */
package app.account.nav

import android.os.CountDownTimer

internal object CountDownHelper {
    fun start(
        time: Long,
        finished: () -> Unit,
        tick: (Long) -> Unit,
    ): CountDownTimer {
        // For example, time = 60 gives a 60000 ms timer ticking every 1000 ms, and tick receives
        // the remaining milliseconds.
        val tickTimer: CountDownTimer =
            FinishTickTimer(
                finished,
                tick,
                time,
                time * 1000,
                1000
            )
        tickTimer.start()
        return tickTimer
    }
}
