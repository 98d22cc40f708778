/*
 * Drives the main screen under Robolectric by reaching MainActivity the way the app does: through
 * the welcome page's start button, through SplashActivity with a launch intent carrying push
 * extras, or by its route. Each test then checks the pager and its tabs, back handling, the
 * activities started next, the update dialog, or the push token that the backend recorded. Started
 * activities come from one queue, which started(), nextStarted() and drainStarted() consume, so
 * each read sees only what was started since the previous one. A call of idleUntil(ms) { false }
 * serves as a plain wait of that many milliseconds.
 */
package space.garlario.x.module.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.TIMConversationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.account.login.LoginActivity
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.bean.SwitchTab
import space.garlario.x.module.home.tab.MainTabView
import space.garlario.x.module.im.chat.ChatActivity
import space.garlario.x.module.splash.SplashActivity

/** J10: the main screen: tabs, back, push payloads, update check, push token, the guide's return. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Reads the message view inside the latest toast, because the app's toasts carry their own
     * layout. It gives null when no toast was shown or the toast has no such view.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /** The activities started so far (drained). */
    private fun started(): List<String> {
        // The wait comes first so that starts posted to the looper reach the queue before it is
        // read.
        AppRun.idleUntil(300) { false }
        val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null from nextStartedActivity, so this empties the
        // queue and lists simple class names in start order, such as "LoginActivity".
        return generateSequence { app.nextStartedActivity }.map { it.component!!.className.substringAfterLast('.') }.toList()
    }

    /**
     * The tests rely on the tabs coming in pager order; index 2 is the page that switch_tab
     * "profile" selects.
     */
    private fun tabViews(view: View): List<MainTabView> = AppRun.views(view).filterIsInstance<MainTabView>()

    /** A new guest's main screen, as the newbie guide's start button opens it. */
    private fun openMainAsNewGuest(): MainActivity {
        // With no session the launch leads to the welcome page first. Its start button must then
        // open MainActivity, which is opened and returned.
        AppRun.launch()
        val first = AppRun.nextStarted()
        assertEquals(NewbieGuideActivity::class.java.name, first.component!!.className)
        val welcome = AppRun.open<Activity>(first)
        welcome.findViewById<View>(ViewIds.start).performClick()
        val intent = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return AppRun.open(intent)
    }

    /** The app opened from a push: the launcher activity with the push's extras. */
    private fun openFromPush(extras: Bundle): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The app's own launch intent carries the push extras into SplashActivity, which is built
        // and set up directly. The splash must then start MainActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtras(extras)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.open(next)
    }

    @Test
    fun tabsSwitchPagesBackReturnsHomeThenExitsOnTheSecondPressAndThePushTokenIsReported() {
        val main = openMainAsNewGuest()
        val uuid = SessionState.userInfo!!.uuid!!
        // The test never sends the token itself, so it polls until the backend holds one for this
        // uuid.
        assertTrue(AppRun.idleUntil { Backend.pushToken(uuid) != null })

        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        val tabs = tabViews(main.window.decorView)
        // Three tabs, with the pager on page 0 at first.
        assertEquals(3, tabs.size)
        assertEquals(0, pager.currentItem)
        tabs[2].performClick()
        // Lets the page switch settle before the pager index is read.
        AppRun.idleUntil(200) { false }
        assertEquals(2, pager.currentItem)

        // The first back on a page other than 0 returns to page 0 and keeps the activity. If the
        // activity finishes anyway, the message lists what was started.
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(started().toString(), main.isFinishing)
        // On page 0, a back press only shows the exit toast, and the next press finishes the
        // activity.
        main.onBackPressed()
        assertEquals(main.getString(R.string.exit_app), toastText())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun pushPayloadsOpenTheChatTheTabOrTheLink() {
        AppRun.signInAsGuest()

        // An ext payload with conversationType 1 and id "peer-1" must start ChatActivity, whose
        // chat_info is a C2C chat with that id.
        openFromPush(Bundle().apply { putString("ext", """{"conversationType":1,"id":"peer-1"}""") })
        val chat = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        val info = chat.extras!!.get("chat_info") as ChatInfo
        assertEquals(TIMConversationType.C2C, info.type)
        assertEquals("peer-1", info.id)
        // Drained so that the next openFromPush reads only its own starts.
        AppRun.drainStarted()

        val main = openFromPush(Bundle().apply { putParcelable("switch_tab", SwitchTab("profile")) })
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        // The tab is switched after the activity opens, so page 2 is polled for.
        assertTrue(AppRun.idleUntil { pager.currentItem == 2 })
        AppRun.drainStarted()

        // A URLScheme extra that links to login starts LoginActivity and finishes the main screen.
        val linked = openFromPush(Bundle().apply { putString("URLScheme", "link://native/JumpToLogin") })
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(linked.isFinishing)
    }

    @Test
    fun aNewerReleaseShowsTheUpdateDialogAndAForcedOneHasNoClose() {
        // Version code 2 is newer than the build under test, since the next test publishes 1 and
        // expects no dialog. forceUpdate hides the dialog's close icon.
        Backend.publishRelease(versionCode = 2, versionName = "2.0", forceUpdate = true)
        openMainAsNewGuest()
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.img_close).visibility)
    }

    @Test
    fun theSameVersionShowsNoUpdateDialog() {
        Backend.publishRelease(versionCode = 1, versionName = "1.0")
        openMainAsNewGuest()
        // Gives the update check a second to finish. The check passes when no dialog exists at
        // all, as well as when one exists but is not showing.
        AppRun.idleUntil(1_000) { false }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun loggedOutMainOpensLogin() {
        // Opened by its route with no one signed in, so the main screen has to send the user to
        // login.
        ARouter.getInstance().build("/home/main").navigation()
        AppRun.open<MainActivity>(AppRun.nextStarted())
        val next = started()
        assertTrue(next.toString(), "LoginActivity" in next)
    }

    @Test
    fun aReturningUserWithoutAGameNameIsSentBackToTheGuide() {
        AppRun.signInAsGuest()
        // The splash marks the guide done for a returning user; with no game name the main screen opens it again.
        AppRun.launch()
        val main = AppRun.open<MainActivity>(AppRun.nextStarted())
        // The main screen finishes itself, and the guide must be among the starts that follow.
        assertTrue(AppRun.idleUntil { main.isFinishing })
        val next = started()
        assertTrue(next.toString(), "NewbieGuideActivity" in next)
    }
}
