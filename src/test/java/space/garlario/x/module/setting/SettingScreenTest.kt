/*
 * Drives the settings screens end to end under Robolectric, with setUp calling AppRun.prepare
 * before each test. A test starts the app through AppRun (guest sign-in, launch, open the next
 * started activity). It may then sign in an email account through the app's own login requests. It
 * opens a screen by a click or an ARouter path and checks views, toasts, dialogs, Prefs and
 * SessionState. Every action that starts an activity is followed by AppRun.nextStarted and
 * AppRun.open, so tests must consume started intents in the order the app started them. Network
 * answers arrive asynchronously and are awaited with AppRun.idleUntil.
 */
package space.garlario.x.module.setting

import space.garlario.x.module.guide.NewbieGuideActivity
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.api.RoomApiHolder
import app.network.di.NetRequest
import app.session.SessionState
import app.util.Prefs
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.common.emailverify.EmailVerifyActivity
import space.garlario.x.module.setting.changeemail.ChangeEmailActivity
import space.garlario.x.module.setting.changepassword.ChangePasswordActivity
import space.garlario.x.module.setting.device.DeviceInfoActivity
import space.garlario.x.module.setting.legal.LegalActivity
import space.garlario.x.utils.loginWithUserInfo
import space.garlario.x.widget.verifyCode.VerifyCodeView
import com.alibaba.android.arouter.launcher.ARouter
import java.time.Duration

/** J20: settings from the profile tab (web rows, sign in, log out), legal, device info, change email and password. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {

    @Before
    fun setUp() {
        // Each test starts from whatever state prepare sets up; the test that stops Backend
        // restarts it itself in a finally block.
        AppRun.prepare()
    }

    /** The app up to its main screen, signed in as a guest. */
    private fun mainScreen(): Activity {
        // The guest sign-in comes before launch, so the launch flow finds a session.
        AppRun.signInAsGuest()
        AppRun.launch()
        // The first intent the launch starts is taken as the main screen and opened.
        return AppRun.open(AppRun.nextStarted())
    }

    /** The answer to a request sent the app's way (NetRequest sets the session headers). */
    private fun <T> send(request: io.reactivex.Observable<T>): Any {
        var answer: Any? = null
        // All three callbacks write the same variable, so send returns whichever fires first. That
        // may be an error object rather than a response bean; callers cast with as, so an error
        // shows up as a ClassCastException.
        NetRequest.subscribe(request, { answer = it }, { answer = it }, { answer = it })
        // Fails the test when no callback has fired by the time idleUntil gives up.
        assertTrue(AppRun.idleUntil { answer != null })
        return answer!!
    }

    /** An email account with a password, signed in through the app's email login request (the J4 screen's request). */
    private fun signInWithEmail(email: String, password: String) {
        // Step one asks the backend to send a code; the data of the answer is the key that the
        // login request must echo back as keyUuid.
        val key = (send(RoomApiHolder.mLoginApi.sendEmailCode(NetRequest.createRequestBody(mapOf("email" to email)))) as
            space.garlario.library.network.base.StringResponseBean).data
        // Step two logs in with that key and Backend.lastEmailCode, the code the backend recorded
        // for the address, with useCodeSign true, so no password is needed yet.
        val info = (send(RoomApiHolder.mLoginApi.loginEmail(NetRequest.createRequestBody(mapOf(
            "email" to email, "keyUuid" to key, "verifyCode" to Backend.lastEmailCode(email), "useCodeSign" to true
        )))) as space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean).data
        // This comes before the password request because that request goes out through NetRequest
        // with the session headers and must act for this account.
        loginWithUserInfo(info)
        val set = send(RoomApiHolder.userAccountApi.updatePassword(NetRequest.createRequestBody(mapOf(
            "newPassword" to password, "confirmPwd" to password
        )))) as space.garlario.library.network.base.BaseStatusBean
        // The backend message is the failure text; code 200 means the password was stored.
        assertEquals(set.msg, 200, set.code)
    }

    private fun settingsFromProfileTab(main: Activity): SettingActivity {
        // The settings icon on the main screen starts the settings activity; the generic open is
        // typed by this method's return type.
        main.findViewById<View>(R.id.img_setting).performClick()
        return AppRun.open(AppRun.nextStarted())
    }

    private fun route(path: String): Activity {
        // navigation() is called with no context, so the started intent is picked up from AppRun
        // and opened.
        ARouter.getInstance().build(path).navigation()
        return AppRun.open(AppRun.nextStarted())
    }

    /**
     * Reads the message view inside the app's custom toast layout; gives null when no toast was
     * shown or its view has no such text view.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun type(view: EditText, text: String) {
        view.setText(text)
        // Advancing the main looper clock by 900 ms lets work that the screen posts with a shorter
        // delay after a text change run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
    }

    @Test
    fun guestOpensSettingsFromTheProfileTabAndItsRows() {
        val settings = settingsFromProfileTab(mainScreen())
        // A guest sees the sign-in row and no logout row.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.layout_sign_in).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.layout_logout).visibility)

        // The black list row opens the web view route with an http URL extra.
        settings.findViewById<View>(R.id.layout_black_list).performClick()
        val web = AppRun.nextStarted()
        assertEquals("/web/view", routeOf(web))
        assertTrue(web.getStringExtra("url")!!.startsWith("http"))

        settings.findViewById<View>(R.id.layout_sign_in).performClick()
        assertEquals("/account/login", routeOf(AppRun.nextStarted()))
    }

    private fun routeOf(intent: android.content.Intent): String =
        Class.forName(intent.component!!.className)
            .getAnnotation(com.alibaba.android.arouter.facade.annotation.Route::class.java)!!.path

    @Test
    fun logoutEndsTheSessionClearsThePrefsAndOpensLogin() {
        val main = mainScreen()
        signInWithEmail("ann@example.com", "secret123")
        // The token of the email session is kept so it can be replayed after logout.
        val token = Prefs.getString("token")
        val settings = settingsFromProfileTab(main)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.layout_logout).visibility)

        settings.findViewById<View>(R.id.layout_logout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.button_positive).performClick()

        var home = AppRun.nextStarted()
        // Guide intents started in between are skipped; the loop relies on a non-guide intent
        // following.
        while (home.component!!.className == NewbieGuideActivity::class.java.name) home = AppRun.nextStarted()
        // Login is reached through the home screen with the JumpToLogin link as its URLScheme
        // extra.
        assertEquals("link://native/JumpToLogin", home.getStringExtra("URLScheme"))
        assertEquals(settings.getString(R.string.log_out_toast), toastText())
        // Token, refresh token and saved user info are all reset to the empty string, and the
        // in-memory user is cleared.
        assertEquals("", Prefs.getString("token"))
        assertEquals("", Prefs.getString("refresh_token"))
        assertEquals("", Prefs.getString("user_info"))
        assertEquals(null, SessionState.userInfo)
        // The old token names no session any more.
        assertNotNull(token)
        // The stale token is put back in both Prefs and AppGlobals.sessionToken before a direct
        // logout request; data 0 is the expected answer for it.
        Prefs.putString("token", token)
        app.global.AppGlobals.sessionToken = token
        assertEquals(0, (send(RoomApiHolder.mLoginApi.logout()) as LogoutBean).data)
    }

    @Test
    fun logoutWithTheBackendUnreachableStillEndsTheSession() {
        val main = mainScreen()
        signInWithEmail("ann@example.com", "secret123")
        val settings = settingsFromProfileTab(main)
        // The backend is stopped only after the settings screen is open, so just the logout
        // request fails.
        Backend.stop()
        try {
            settings.findViewById<View>(R.id.layout_logout).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()

            var home = AppRun.nextStarted()
            while (home.component!!.className == NewbieGuideActivity::class.java.name) home = AppRun.nextStarted()
            assertEquals("link://native/JumpToLogin", home.getStringExtra("URLScheme"))
            assertEquals("", Prefs.getString("token"))
            assertEquals(null, SessionState.userInfo)
        } finally {
            // Runs even when an assertion fails, so the backend is back up after this test.
            Backend.start()
        }
    }

    @Test
    fun legalAndDeviceInfo() {
        mainScreen()
        val legal = route("/user/center/setting/legal") as LegalActivity
        // The legal screen shows a non-empty version name, and its terms row opens the web view
        // route.
        assertTrue(legal.text(R.id.versionName).isNotEmpty())
        legal.findViewById<View>(R.id.terms).performClick()
        assertEquals("/web/view", routeOf(AppRun.nextStarted()))

        val device = route("/setting/about/device") as DeviceInfoActivity
        // Device info shows the model and release as the Robolectric runtime reports them in
        // android.os.Build.
        assertEquals(android.os.Build.MODEL, device.text(R.id.deviceModelName))
        assertEquals(android.os.Build.VERSION.RELEASE, device.text(R.id.systemVersionName))
    }

    @Test
    fun changeEmailChecksTheAddressThePasswordAndTheCode() {
        mainScreen()
        // Two sign-ins leave the second account current, so its address is the same one and the
        // first account's address is already taken.
        signInWithEmail("ann@example.com", "secret123")
        signInWithEmail("bob@example.com", "secret456")
        ARouter.getInstance().build("/user/center/change/email").navigation()
        // Built with Robolectric.buildActivity rather than AppRun.open so the controller can
        // recreate the activity later.
        val controller = Robolectric.buildActivity(ChangeEmailActivity::class.java, AppRun.nextStarted()).setup()
        var screen = controller.get()
        val input = screen.findViewById<EditText>(R.id.emailInput)
        val next = screen.findViewById<View>(R.id.next)

        // Clearing the tip after reading it makes the next call wait for a fresh message;
        // otherwise idleUntil would return at once on the old tip.
        fun tipFor(email: String): String {
            input.setText(email)
            next.performClick()
            AppRun.idleUntil { screen.text(R.id.tip).isNotEmpty() }
            return screen.text(R.id.tip).also { screen.findViewById<TextView>(R.id.tip).text = "" }
        }
        // Three rejections in turn: bad format, the current address, and an address another
        // account owns.
        assertEquals(screen.getString(R.string.invalid_email_address), tipFor("not-an-email"))
        assertEquals(screen.getString(R.string.email_same), tipFor("bob@example.com"))
        assertEquals(screen.getString(R.string.email_exits), tipFor("ann@example.com"))

        // An unused, well-formed address moves the screen on to the password step.
        input.setText("carl@example.com")
        next.performClick()
        assertTrue(AppRun.idleUntil { screen.findViewById<View>(R.id.passwordView) != null })
        // A rotation on the password step keeps the new address.
        screen = controller.recreate().get()
        // Views are looked up again because the old references belong to the activity that
        // recreate destroyed.
        val password = screen.findViewById<EditText>(R.id.password)
        val passwordNext = screen.findViewById<TextView>(R.id.next)
        // A wrong password stays on this step and fills passwordTip.
        type(password, "wrong-pass1")
        passwordNext.performClick()
        assertTrue(AppRun.idleUntil { screen.text(R.id.passwordTip).isNotEmpty() })

        // The right password starts the email verify screen, flagged with change_email.
        type(password, "secret456")
        passwordNext.performClick()
        var verifyIntent = AppRun.nextStarted()
        // The main screen behind may still send a user with no game name back to the guide.
        while (verifyIntent.component!!.className == NewbieGuideActivity::class.java.name) verifyIntent = AppRun.nextStarted()
        assertTrue(verifyIntent.getBooleanExtra("change_email", false))
        val verify = AppRun.open<EmailVerifyActivity>(verifyIntent)
        // Waits until the backend has recorded a code for the new address.
        assertTrue(AppRun.idleUntil { Backend.lastEmailCode("carl@example.com") != null })
        AppRun.idleUntil(1_000) { false } // the send-code answer (its keyUuid) reaches the screen
        // The code goes into the VerifyCodeView's child at index 1; a full code finishes the
        // verify screen with RESULT_OK.
        verify.findViewById<VerifyCodeView>(R.id.verifyCode).let { (it.getChildAt(1) as EditText).setText(Backend.lastEmailCode("carl@example.com")) }
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        // The verify screen was opened on its own, so its result is handed to the change email
        // screen by hand, with verifyIntent as the request.
        shadowOf(screen).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).resultIntent)

        assertTrue(AppRun.idleUntil { screen.isFinishing })
        // Success finishes the screen and updates the session user's email to the new address.
        assertTrue(AppRun.idleUntil { SessionState.userInfo?.email == "carl@example.com" })
    }

    @Test
    fun changePasswordChecksEachFieldAndSaves() {
        mainScreen()
        signInWithEmail("ann@example.com", "secret123")
        val screen = route("/user/center/change/password") as ChangePasswordActivity
        val save = screen.findViewById<TextView>(R.id.save)

        type(screen.findViewById(R.id.currentPassword), "wrong-pass1")
        // The latest toast text, or "-", is the failure message, so a failed check shows what the
        // screen toasted.
        assertTrue(toastText() ?: "-", AppRun.idleUntil { screen.text(R.id.currentPasswordTip).isNotEmpty() })
        type(screen.findViewById(R.id.currentPassword), "secret123")
        // The right current password clears the tip again.
        assertTrue(AppRun.idleUntil { screen.text(R.id.currentPasswordTip).isEmpty() })

        type(screen.findViewById(R.id.firstNewPassword), "short")
        // "short" is rejected as a new password; "better456" is accepted.
        assertEquals(screen.getString(R.string.password_error), screen.text(R.id.firstNewPasswordTip))
        type(screen.findViewById(R.id.firstNewPassword), "better456")

        type(screen.findViewById(R.id.secondNewPassword), "better457")
        // A second field that differs from the first shows the mismatch tip and keeps save off.
        assertEquals(screen.getString(R.string.reset_password_not_match), screen.text(R.id.secondNewPasswordTip))
        assertFalse(save.isClickable)
        type(screen.findViewById(R.id.secondNewPassword), "better456")
        assertTrue(save.isClickable)
        // A later edit of the first field that no longer matches the second turns save off.
        type(screen.findViewById(R.id.firstNewPassword), "better789")
        assertFalse(save.isClickable)
        type(screen.findViewById(R.id.firstNewPassword), "better456")
        assertTrue(save.isClickable)

        // Saving finishes the screen with the saved toast.
        save.performClick()
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        assertEquals(screen.getString(R.string.saved), toastText())
        // The new password now passes the backend's check with code 200, so it was stored for this
        // account.
        assertEquals(200, (send(RoomApiHolder.userAccountApi.checkPassword(
            NetRequest.createRequestBody(mapOf("password" to "better456")))) as space.garlario.library.network.base.BaseStatusBean).code)
    }
}
