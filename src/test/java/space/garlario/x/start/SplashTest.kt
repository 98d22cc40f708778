/*
 * Robolectric tests of the start: each runs after AppRun.prepare, launches the splash and checks
 * which activity it starts next. A new device gets the newbie guide, a signed-in guest gets the
 * main screen, and with the backend stopped an error dialog appears whose retry reaches the guide.
 */
package space.garlario.x.start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity

/** J1: the start, from the launcher intent to the first screen after the splash. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun setUp() = AppRun.prepare()

    @Test
    fun newDeviceGetsTheNewbieGuide() {
        val splash = AppRun.launch()
        assertEquals(NewbieGuideActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loggedInUserGoesToTheMainScreen() {
        AppRun.signInAsGuest()

        AppRun.launch()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun failedRequestShowsTheDialogAndTryAgainSendsItAgain() {
        Backend.stop()
        try {
            AppRun.launch()
            assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        } finally {
            // Restarted in finally so later tests still have a server; start() after stop() binds
            // the same port again, so the host the app was given keeps working.
            Backend.start()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val tryAgain = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(dialog.context.getString(R.string.try_again), tryAgain.text.toString())
        tryAgain.performClick()
        // With the backend back, the resent request succeeds and the splash goes on as it does on
        // a new device.
        assertEquals(NewbieGuideActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }
}
