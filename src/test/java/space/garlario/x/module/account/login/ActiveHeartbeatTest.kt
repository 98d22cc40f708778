package space.garlario.x.module.account.login

import android.os.Looper
import app.session.SessionState
import backend.Backend
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import space.garlario.x.AppRun
import java.time.Duration

/** J28: the active heartbeat, started by the splash of a signed-in user and asked for by the IM command UserNeedActive. */
@RunWith(RobolectricTestRunner::class)
class ActiveHeartbeatTest {

    @Before
    fun setUp() = AppRun.prepare()

    private fun uploads() = Backend.activeUploads(SessionState.userInfo!!.uuid!!)

    /** Lets the clock run on by the given time, then waits for the backend to see what was sent. */
    private fun pass(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        AppRun.idleUntil(1_000) { false }
    }

    @Test
    fun splashStartsTheHeartbeatWhichRepeatsEveryThreeMinutes() {
        AppRun.signInAsGuest()
        pass(Duration.ofSeconds(1))
        val before = uploads()

        AppRun.launch()
        assertTrue(AppRun.idleUntil { uploads() == before + 1 })

        // Started by the guide and again by the splash, it still reports once in each three minutes.
        pass(Duration.ofMinutes(2))
        assertEquals(before + 1, uploads())
        pass(Duration.ofMinutes(1))
        assertEquals(before + 2, uploads())
        pass(Duration.ofMinutes(3))
        assertEquals(before + 3, uploads())
    }

    @Test
    fun userNeedActiveCommandReportsAtOnce() {
        AppRun.signInAsGuest()
        AppRun.runStartedServices()
        pass(Duration.ofSeconds(1))
        val before = uploads()

        ImServer.sendCustom("admin", SessionState.userInfo!!.uuid!!, "{\"Command\":\"UserNeedActive\",\"ExtraData\":{}}", "Command")
        assertTrue(AppRun.idleUntil { uploads() == before + 1 })
    }
}
