/*
 * Checks the quick-login screen, which offers to sign back in as a user that an earlier session
 * kept. keptUser signs a guest in, stores that user's name, avatar and tokens as JSON under the
 * quick-login preference key, then logs out. openQuickLogin then routes to the main screen, which
 * with nobody signed in opens QuickLoginActivity. The tests cover signing in with the kept token,
 * a token the backend rejects, and choosing another account.
 */
package space.garlario.x.module.account.quicklogin

import android.view.View
import android.widget.TextView
import app.account.nav.JsonUtil
import app.session.SessionState
import app.ui.ids.ViewIds
import app.util.Prefs
import com.alibaba.android.arouter.launcher.ARouter
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import space.garlario.x.AppRun
import space.garlario.x.module.account.bean.KeepUserInfo
import space.garlario.x.module.account.login.LoginActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.utils.logoutUserSession

/** J6: quick login as the user that an earlier session kept, offered by the main screen when nobody is signed in. */
@RunWith(RobolectricTestRunner::class)
class QuickLoginTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** A guest signs in, the kept user is stored as an earlier session left it, the session ends (keeping it). */
    private fun keptUser(token: String? = null): KeepUserInfo {
        AppRun.signInAsGuest()
        // The guide's sign-in ends by opening the main screen (after the IM login).
        val app = RuntimeEnvironment.getApplication()
        // The test waits for the main screen to start, because the guest sign-in only counts as
        // done once the IM login has finished.
        AppRun.idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val user = SessionState.userInfo!!
        val kept = KeepUserInfo(user.nickname, user.avatarUrl, token ?: user.accessToken, user.refreshToken)
        Prefs.putString("quick_login_user_info", JsonUtil.toJson2(kept))
        logoutUserSession()
        // Drops the intents started so far, so that nextStarted later returns only intents the
        // quick-login steps start.
        AppRun.drainStarted()
        return kept
    }

    /** The main screen, opened with nobody signed in, offers quick login. */
    private fun openQuickLogin(): QuickLoginActivity {
        ARouter.getInstance().build("/home/main").navigation()
        // MainActivity is opened from its intent; on create, with no session, it starts the
        // quick-login screen, which is the next started intent.
        AppRun.open<MainActivity>(AppRun.nextStarted())
        return AppRun.open(AppRun.nextStarted())
    }

    @Test
    fun keptUserSignsInWithItsTokenAndOpensTheMainScreen() {
        val kept = keptUser()
        val quick = openQuickLogin()
        // The screen shows the kept name before any request is made.
        assertEquals(kept.name, quick.findViewById<TextView>(ViewIds.text_name).text.toString())
        quick.findViewById<View>(ViewIds.btn_next).performClick()

        assertTrue(AppRun.idleUntil { quick.isFinishing })
        // The session takes the kept token, so the backend accepted it, and the user is online on
        // the IM server.
        assertEquals(kept.token, SessionState.userInfo!!.accessToken)
        assertTrue(ImServer.isOnline(SessionState.getImUserId()))
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun rejectedTokenLogsOutToTheLoginScreen() {
        keptUser(token = "no-such-token")
        val quick = openQuickLogin()
        quick.findViewById<View>(ViewIds.btn_next).performClick()

        // A rejected token sends the app to the main screen with a login link in its URLScheme
        // extra, not straight to the login screen.
        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("link://native/JumpToLogin", main.getStringExtra("URLScheme"))
        // The session is empty and the kept user has been removed from preferences, so quick login
        // is not offered again.
        assertTrue(SessionState.userInfo == null && Prefs.getString("quick_login_user_info").isEmpty())
        // Opening that main screen follows the link and starts the login screen.
        AppRun.open<MainActivity>(main)
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun anotherAccountOpensTheLoginScreen() {
        keptUser()
        val quick = openQuickLogin()
        // Choosing another account opens the login screen and closes the quick-login screen at
        // once, with no request.
        quick.findViewById<View>(ViewIds.text_login_another).performClick()
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(quick.isFinishing)
    }
}
