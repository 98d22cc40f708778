package space.garlario.x.module.account.login

import android.app.Activity
import android.os.Looper
import android.view.View
import app.ui.ids.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.shadows.ShadowDialog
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

    @Test
    fun logoutStopsTheHeartbeat() {
        // A phone account (a guest has no logout): registered on the phone login screen.
        AppRun.signInByPhone("2015550123")
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        val uuid = SessionState.userInfo!!.uuid!!
        pass(Duration.ofSeconds(1))
        val before = Backend.activeUploads(uuid)
        // The app started again, signed in: the splash starts the heartbeat.
        AppRun.launch()
        assertTrue(AppRun.idleUntil { Backend.activeUploads(uuid) == before + 1 })

        AppRun.drainStarted()
        ARouter.getInstance().build("/user/center/setting").navigation()
        val settings = AppRun.open<Activity>(AppRun.nextStarted())
        settings.findViewById<View>(ViewIds.layout_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.button_positive).performClick()
        assertTrue(AppRun.idleUntil { SessionState.userInfo == null })
        pass(Duration.ofMinutes(6))
        assertEquals(before + 1, Backend.activeUploads(uuid))
    }
}
