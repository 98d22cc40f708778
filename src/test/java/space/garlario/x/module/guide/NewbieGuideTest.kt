package space.garlario.x.module.guide

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.guide.model.GuideBuilder
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.lantaren.LantaRenCallback
import app.review.dialog.BlockStateNotifier
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.lantaren.LantaRenActivity

/** J9: the newbie guide, from the welcome page to the tutorial's voice room and the finish page. */
@RunWith(RobolectricTestRunner::class)
class NewbieGuideTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** The text of the latest toast (the app's Toaster shows its own view). */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    private inline fun <reified T : Activity> openNext(): T {
        val intent = AppRun.nextStarted()
        assertEquals(T::class.java.name, intent.component!!.className)
        return AppRun.open(intent)
    }

    /** Signs in as this device's guest through the welcome page's start button. */
    private fun signIn() {
        AppRun.launch()
        openNext<NewbieGuideActivity>().findViewById<View>(ViewIds.start).performClick()
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        AppRun.drainStarted()
    }

    private fun openMatchGameFromTheHomeTutorial(): NewbieGuideMatchGameActivity {
        AppRun.launch()
        val welcome = openNext<NewbieGuideActivity>()
        welcome.findViewById<View>(ViewIds.start).performClick()
        val main = openNext<MainActivity>()
        assertEquals(true, SessionState.userInfo?.needNewbieGuide)
        assertTrue(AppRun.idleUntil { main.findViewById<View>(R.id.guide_tip) != null })
        // The tile is bound again when the counts arrive, and each bind lays its tutorial over the last one: the tap
        // goes, once the list has settled, to the cut-out that the top tutorial draws over its tile.
        AppRun.idleUntil(1_000) { false }
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        val overlay = (0 until content.childCount).map { content.getChildAt(it) }.last { it.javaClass.simpleName == "GuideOverlay" }
        val page = overlay.javaClass.getDeclaredField("page").apply { isAccessible = true }.get(overlay) as GuideBuilder
        val tile = page.highlights.first().first
        val at = IntArray(2).also { tile.getLocationInWindow(it) }
        val own = IntArray(2).also { overlay.getLocationInWindow(it) }
        val x = at[0] - own[0] + tile.width / 2f
        val y = at[1] - own[1] + tile.height / 2f
        val now = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        val match = openNext<NewbieGuideMatchGameActivity>()
        assertTrue(main.isFinishing)
        return match
    }

    @Test
    fun newUserGoesFromWelcomeThroughTheHomeTutorialToTheTutorialRoom() {
        val match = openMatchGameFromTheHomeTutorial()
        // The backend creates the room and pushes RoomAsyncCreate over IM; the ack and the voice token follow.
        val join = match.findViewById<View>(R.id.join)
        assertTrue(AppRun.idleUntil { join.visibility == View.VISIBLE })
        join.performClick()
        val intent = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, intent.component!!.className)
        assertTrue(match.isFinishing)
    }

    @Test
    fun failedRoomCreationShowsTheRetryDialogAndTryAgainCreatesTheRoom() {
        signIn()
        SessionState.userInfo!!.needNewbieGuide = true
        Backend.stop()
        val match = try {
            ARouter.getInstance().build("/newbie/guide/match/game").navigation()
            val m = openNext<NewbieGuideMatchGameActivity>()
            assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            m
        } finally {
            Backend.start()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(match.getString(R.string.try_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val join = match.findViewById<View>(R.id.join)
        assertTrue(AppRun.idleUntil { join.visibility == View.VISIBLE })
    }

    @Test
    fun welcomeStartToastsWhenTheLoginFailsAndOpensHomeWhenLoggedIn() {
        AppRun.launch()
        val welcome = openNext<NewbieGuideActivity>()
        Backend.stop()
        try {
            welcome.findViewById<View>(ViewIds.start).performClick()
            assertTrue(AppRun.idleUntil { toastText() == welcome.getString(R.string.login_fail) })
        } finally {
            Backend.start()
        }
        assertFalse(welcome.isFinishing)
        welcome.findViewById<View>(ViewIds.start).performClick()
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        AppRun.drainStarted()

        // Logged in: start opens home at once.
        NewbieGuideActivity.openWelcome()
        val again = openNext<NewbieGuideActivity>()
        again.findViewById<View>(ViewIds.start).performClick()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(again.isFinishing)
    }

    /**
     * The second page has no caller in the code: it is opened by its route, over the tutorial room. The game's server
     * (the backend stand-in) sends the room command RoomUserSingleKeyEvent when the user has reached the game.
     */
    @Test
    fun secondPageShowsAndCopiesTheCodeThenTheGamesKeyEventLeadsToTheFinishAndHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val match = openMatchGameFromTheHomeTutorial()
        val join = match.findViewById<View>(R.id.join)
        assertTrue(AppRun.idleUntil { join.visibility == View.VISIBLE })
        join.performClick()
        val room = openNext<LantaRenActivity>()
        val me = SessionState.userInfo!!.uuid!!
        assertTrue(AppRun.idleUntil { LantaRenCallback.isInRoom() })
        assertFalse(room.isFinishing)

        ARouter.getInstance().build("/newbie/guide/second").withString("game_code", "QWERTZ").navigation()
        val second = openNext<NewbieGuideSecondActivity>()
        assertEquals("QWERTZ", second.findViewById<TextView>(R.id.game_code).text.toString())
        second.findViewById<View>(R.id.host_bg).performClick()
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.code_area).visibility)
        second.findViewById<View>(R.id.code_area).performClick()
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("QWERTZ", clip.getItemAt(0).text.toString())
        AppRun.drainStarted()

        // Back in the app before the game has seen the user: the page offers the way back to the game and stays.
        BlockStateNotifier.notifyWatchers(false)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.back_game).visibility)
        assertFalse(second.isFinishing)

        Backend.userKeyEvent(me)
        assertTrue(AppRun.idleUntil { BlockStateNotifier.notifyWatchers(false); second.isFinishing })
        val finish = openNext<NewbieGuideFinishActivity>()
        assertEquals(false, SessionState.userInfo!!.needNewbieGuide)
        finish.onBackPressed()
        assertFalse(finish.isFinishing)
        finish.findViewById<View>(ViewIds.awesome).performClick()
        val home = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("from_newbie_guide", false))
        assertTrue(finish.isFinishing)
    }
}
