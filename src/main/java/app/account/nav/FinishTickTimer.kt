/*
 * CountDownTimer that forwards each tick's remaining milliseconds to a callback, and on finish
 * cancels itself before running the finish callback.
 */
package app.account.nav

import android.os.CountDownTimer

internal class FinishTickTimer(
    val finished: () -> Unit,
    val tick: (Long) -> Unit,
    time: Long,
    m: Long,
    m2: Long,
) : CountDownTimer(m, m2) {

    override fun onTick(mSec: Long) {
        tick(mSec)
    }

    override fun onFinish() {
        cancel()
        finished()
    }
}
