/*
 * Tests the login screen's provider buttons, its agreement links and its phone entry.
 * `openLoginFromSplash` starts the splash with a "path" extra and opens the activity the splash
 * started. `signInAtProvider` builds the provider activity from the intent the login screen
 * started, then hands that activity's result back to the login screen as an activity result.
 * `assertSignedInAndOpens` waits for the login screen to finish, then checks the access token, the
 * IM presence and the class of the next started activity. The Facebook test signs in twice with
 * the same account to compare the new-account and returning-account paths.
 */
package space.garlario.x.module.account.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.session.SessionState
import app.ui.ids.ViewIds
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.ProviderSignInActivity
import space.garlario.x.AppRun
import space.garlario.x.module.account.login.phonelogin.PhoneLoginActivity
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.splash.SplashActivity
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity as WebViewActivity

/** J2: the login screen, as the splash opens it for a user who is not signed in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** The splash with a push payload and nobody signed in opens the login screen. */
    private fun openLoginFromSplash(): LoginActivity {
        // Drained first so that the `nextStarted` call below returns what the splash started, not
        // an intent left from earlier.
        AppRun.drainStarted()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("path", "/home/main")
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        return AppRun.open(AppRun.nextStarted())
    }

    /** The provider's screen signs the user in (as [account] when given); its result goes back to the screen that asked. The account id. */
    private fun signInAtProvider(login: Activity, account: String? = null): String {
        val request = AppRun.nextStarted()
        // When an account id is given, the provider signs in as that account. Otherwise the id
        // comes from the provider's own result.
        account?.let { request.putExtra(ProviderSignInActivity.EXTRA_ACCOUNT_ID, it) }
        val provider = Robolectric.buildActivity(ProviderSignInActivity::class.java, request).create().get()
        val result = shadowOf(provider)
        // The result is matched to the request intent the login screen started, so the screen
        // handles it as the answer to its own request.
        shadowOf(login).receiveResult(request, result.resultCode, result.resultIntent)
        // This fails with a null-pointer exception if the provider's result carries no account id.
        return result.resultIntent.getStringExtra(ProviderSignInActivity.EXTRA_ACCOUNT_ID)!!
    }

    /** After the backend login: IM sign and IM login, then [next] (the welcome guide for a new account). */
    private fun assertSignedInAndOpens(login: Activity, next: Class<*> = MainActivity::class.java) {
        // Each check runs in turn. The screen must finish, the user must have a non-empty token,
        // the IM user must be online, and only then is the next activity compared.
        assertTrue(AppRun.idleUntil { login.isFinishing })
        val user = SessionState.userInfo!!
        assertFalse(user.accessToken.isNullOrEmpty())
        assertTrue(ImServer.isOnline(SessionState.getImUserId()))
        assertEquals(next.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun facebookSignsANewAccountInToTheGuideAndAgainToTheMainScreen() {
        val login = openLoginFromSplash()
        login.findViewById<android.view.View>(ViewIds.facebook_login).performClick()
        val account = signInAtProvider(login)
        assertSignedInAndOpens(login, NewbieGuideActivity::class.java)
        assertTrue(SessionState.userInfo!!.regOpt)

        // The second login screen is opened directly, so it does not pass through the splash.
        val again = AppRun.open<LoginActivity>(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        again.findViewById<android.view.View>(ViewIds.facebook_login).performClick()
        // Reusing the id from the first sign-in makes the backend see a returning account.
        signInAtProvider(again, account)
        assertSignedInAndOpens(again)
        assertFalse(SessionState.userInfo!!.regOpt)
    }

    @Test
    fun googleBindsTheGuestThatIsSignedIn() {
        AppRun.signInAsGuest()
        val guest = SessionState.userInfo!!.uuid
        val login = AppRun.open<LoginActivity>(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<android.view.View>(ViewIds.google_login).performClick()
        signInAtProvider(login)
        assertSignedInAndOpens(login)
        // Binding keeps the guest's uuid and sets the status to "Normal".
        assertEquals(guest, SessionState.userInfo!!.uuid)
        assertEquals("Normal", SessionState.userInfo!!.userAccountStatusEnum)
    }

    @Test
    fun snapchatSignsInThroughSnapKit() {
        val login = openLoginFromSplash()
        login.findViewById<android.view.View>(ViewIds.snapchat_login).performClick()
        // The Snapchat path has no `receiveResult`. The provider itself starts the next activity,
        // and opening that activity completes the sign-in.
        val grant = AppRun.nextStarted()
        val provider = Robolectric.buildActivity(ProviderSignInActivity::class.java, grant).create().get()
        AppRun.open<Activity>(shadowOf(provider).nextStartedActivity)
        assertSignedInAndOpens(login, NewbieGuideActivity::class.java)
    }

    @Test
    fun termsAndPrivacyOpenTheWebViewAndPhoneOpensPhoneLogin() {
        val login = openLoginFromSplash()
        val agreement = login.findViewById<TextView>(ViewIds.userAgreement)
        val spans = (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java)
        // Exactly two clickable spans are expected in the agreement text, one for the terms and
        // one for the privacy policy.
        assertEquals(2, spans.size)
        val urls = spans.map {
            it.onClick(agreement)
            val next = AppRun.nextStarted()
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            next.getStringExtra("url")
        }
        // The two URLs must both be non-empty and must differ. The `!!` fails if either intent
        // lacks a "url" extra.
        assertTrue(urls[0]!!.isNotEmpty() && urls[1]!!.isNotEmpty() && urls[0] != urls[1])

        login.findViewById<android.view.View>(ViewIds.phone_login).performClick()
        assertEquals(PhoneLoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }
}
