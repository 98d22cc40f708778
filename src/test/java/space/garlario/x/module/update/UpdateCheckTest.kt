/*
 * Checks the update prompt the main screen shows when the Backend has a published release. Each
 * test calls Backend.publishRelease before the app starts. openMain signs in as a guest, clears
 * Robolectric's dialog record, launches, and requires the main screen to be the first activity
 * started. updateDialog then waits up to three seconds for a dialog holding the update button and
 * gives null otherwise. Release code 2 or 5 brings the prompt; code 1 shows nothing.
 */
package space.garlario.x.module.update

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.ui.ids.ViewIds
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import space.garlario.x.AppRun
import space.garlario.x.module.home.MainActivity

/** J25: the update check that the main screen runs when it opens. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** The main screen as a signed-in user reaches it from the start. */
    private fun openMain(): Activity {
        AppRun.signInAsGuest()
        // Clears dialogs recorded earlier so getLatestDialog can only find one shown by this
        // launch.
        ShadowDialog.reset()
        AppRun.launch()
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.open(next)
    }

    private fun updateDialog() =
        if (AppRun.idleUntil(3_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.update) != null }) ShadowDialog.getLatestDialog() else null

    @Test
    fun newerReleaseShowsTheUpdateDialogWhichOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // The resolve info gives the market intent a target activity in Robolectric's package
        // manager.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" }
        })
        Backend.publishRelease(versionCode = 2, versionName = "1.1")
        openMain()

        val dialog = updateDialog()!!
        assertTrue(dialog.isShowing)
        // A normal update shows the close icon and can be cancelled.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(ViewIds.img_close).visibility)
        assertTrue(shadowOf(dialog).isCancelable)
        // Drains earlier starts so the next started intent after the click is the store intent.
        AppRun.drainStarted()
        dialog.findViewById<View>(ViewIds.update).performClick()
        assertEquals(store.data, AppRun.nextStarted().data)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        Backend.publishRelease(versionCode = 5, versionName = "2.0", forceUpdate = true)
        openMain()

        val dialog = updateDialog()!!
        // A forced update hides the close icon, cannot be cancelled, and stays open after the
        // update button is tapped.
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.img_close).visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(ViewIds.update).performClick()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun sameOrOlderReleaseShowsNothing() {
        Backend.publishRelease(versionCode = 1, versionName = "1.0")
        openMain()
        assertNull(updateDialog())
    }
}
