/*
 * Tests the email action and email verify screens for login, bind and address change. `send` types
 * an address and taps send. It opens the verify screen, waits until the backend holds a code for
 * that address, then idles a fixed time so the send's reply reaches the screen. `type` enters a
 * whole code into the verify view, and `signInWithEmail` runs the full route-to-login path and
 * returns the class name of the screen opened next. The tests cover new and returning accounts,
 * rejected input, a send that failed, binding, and confirming the old address before a change.
 */
package space.garlario.x.module.account.login.email

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.event.LiveEventBuses
import app.event.ToggleState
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
import org.robolectric.shadows.ShadowToast
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.common.emailverify.EmailVerifyActivity
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.widget.verifyCode.VerifyCodeView
import java.time.Duration

/** J4 email action and J5 email verify: the address, the code mailed to it, then login, bind or change. */
@RunWith(RobolectricTestRunner::class)
class EmailActionTest {

    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Reads the message view inside the latest toast's custom layout. The result is null if no
     * toast was shown or its view lacks that text view.
     */
    private fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /**
     * `T` is inferred from the caller. A mismatch surfaces as a cast failure where the result is
     * used.
     */
    private fun <T : Activity> next(): T = AppRun.open(AppRun.nextStarted())

    /** The address typed and sent; the verify screen that it opens, once the code is mailed. */
    private fun EmailActionActivity.send(email: String): EmailVerifyActivity {
        findViewById<EditText>(ViewIds.edit_email).setText(email)
        findViewById<View>(ViewIds.btn_send).performClick()
        val verify = next<EmailVerifyActivity>()
        assertTrue(AppRun.idleUntil { Backend.lastEmailCode(email) != null })
        // A condition that is never true makes `idleUntil` run for its full 1000 timeout, which
        // serves as a fixed wait.
        AppRun.idleUntil(1000) { false } // the answer (the code's key) reaches the screen
        return verify
    }

    /**
     * Child 1 of the verify view is taken as its text field. Setting the full code there in one
     * call enters every digit at once.
     */
    private fun EmailVerifyActivity.type(code: String) =
        (findViewById<VerifyCodeView>(ViewIds.verifyCode).getChildAt(1) as EditText).setText(code)

    /** Email login with the code mailed to [email]; the screen that opens next. */
    private fun signInWithEmail(email: String): String {
        ARouter.getInstance().build("/account/email/action").navigation()
        val verify = next<EmailActionActivity>().send(email)
        assertEquals(email, verify.findViewById<TextView>(ViewIds.emailSend).text.toString())
        verify.type(Backend.lastEmailCode(email)!!)
        assertTrue(AppRun.idleUntil { verify.isFinishing })
        assertEquals(email, SessionState.userInfo!!.email)
        // Only the class name of the next started activity is returned. The caller decides which
        // screen was expected.
        return AppRun.nextStarted().component!!.className
    }

    @Test
    fun emailCodeSignsANewAccountInToTheGuideAndAgainToTheMainScreen() {
        assertEquals(NewbieGuideActivity::class.java.name, signInWithEmail("ann@example.com"))
        // The same address a second time is an existing account, so it skips the guide and goes to
        // the main screen.
        assertEquals(MainActivity::class.java.name, signInWithEmail("ann@example.com"))
    }

    @Test
    fun emptyOrInvalidAddressIsNotSentAndAWrongCodeIsTold() {
        ARouter.getInstance().build("/account/email/action").navigation()
        val action = next<EmailActionActivity>()
        val send = action.findViewById<View>(ViewIds.btn_send)
        action.findViewById<EditText>(ViewIds.edit_email).setText("x")
        // Text is set to "x" first so that clearing it is a real change the screen reacts to,
        // leaving send disabled.
        action.findViewById<EditText>(ViewIds.edit_email).setText("")
        assertFalse(send.isEnabled)
        action.findViewById<EditText>(ViewIds.edit_email).setText("ann@example")
        assertTrue(send.isEnabled)
        send.performClick()
        assertEquals(action.getString(R.string.invalid_email_address), lastToast())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null)

        val verify = action.send("ann@example.com")
        val right = Backend.lastEmailCode("ann@example.com")!!
        // This picks a code that differs from the mailed one. If the right code is "0000", "1111"
        // is typed, and otherwise "0000".
        verify.type(if (right == "0000") "1111" else "0000")
        val wrong = verify.getString(R.string.verify_code_error)
        assertTrue(AppRun.idleUntil { lastToast() == wrong })
        // A wrong code signs nobody in and leaves the verify screen open.
        assertTrue(SessionState.userInfo == null && !verify.isFinishing)
    }

    @Test
    fun aCodeTypedWhenTheSendFailedWaitsForTheResentCode() {
        ARouter.getInstance().build("/account/email/action").navigation()
        val action = next<EmailActionActivity>()
        action.findViewById<EditText>(ViewIds.edit_email).setText("ann@example.com")
        // The backend is down while send is tapped, so no code is mailed. The `finally` block
        // restarts it even if opening the verify screen fails, so later steps have a running
        // backend.
        Backend.stop()
        val verify = try {
            action.findViewById<View>(ViewIds.btn_send).performClick()
            next<EmailVerifyActivity>().also { AppRun.idleUntil(1000) { false } }
        } finally {
            Backend.start()
        }
        verify.type("0000")
        // With no code mailed, typing any code does not finish the screen.
        assertFalse(verify.isFinishing)

        // The main looper is moved on 61 seconds before resend is tapped. The test relies on
        // resend working after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        verify.findViewById<View>(ViewIds.resend).performClick()
        assertTrue(AppRun.idleUntil { Backend.lastEmailCode("ann@example.com") != null })
        AppRun.idleUntil(1000) { false }
        // The resent code signs the user in, although the first send failed.
        verify.type(Backend.lastEmailCode("ann@example.com")!!)
        assertTrue(AppRun.idleUntil { verify.isFinishing })
        assertEquals("ann@example.com", SessionState.userInfo!!.email)
    }

    @Test
    fun bindChecksTheAddressThenChangesIt() {
        AppRun.signInAsGuest()
        var posted = 0
        // The observer is never removed and counts every bind event. The bind flow must post
        // exactly one.
        LiveEventBuses.bindPhoneEvents().observeForever { _: ToggleState -> posted++ }

        EmailActionActivity.launch(EMAIL_ACTION.BIND)
        val action = next<EmailActionActivity>()
        val verify = action.send("bob@example.com")
        verify.type(Backend.lastEmailCode("bob@example.com")!!)
        assertTrue(AppRun.idleUntil { verify.isFinishing })
        assertEquals(1, posted)

        // The address is now taken.
        action.findViewById<EditText>(ViewIds.edit_email).setText("bob@example.com")
        // Sending the address that was just bound is refused with the "email exists" toast.
        action.findViewById<View>(ViewIds.btn_send).performClick()
        val taken = action.getString(R.string.email_exits)
        assertTrue(AppRun.idleUntil { lastToast() == taken })
    }

    @Test
    fun updateConfirmVerifiesTheOldAddressThenAsksForTheNewOne() {
        // In confirm mode the old address is shown as text, the input field is hidden, and send is
        // tapped without typing.
        EmailActionActivity.launch(EMAIL_ACTION.UPDATE_CONFIRM, "old@example.com")
        val action = next<EmailActionActivity>()
        assertEquals("old@example.com", action.findViewById<TextView>(ViewIds.text_email).text.toString())
        assertEquals(View.GONE, action.findViewById<View>(ViewIds.edit_email).visibility)
        action.findViewById<View>(ViewIds.btn_send).performClick()
        val verify = next<EmailVerifyActivity>()
        assertTrue(AppRun.idleUntil { Backend.lastEmailCode("old@example.com") != null })
        AppRun.idleUntil(1000) { false }
        verify.type(Backend.lastEmailCode("old@example.com")!!)

        assertTrue(AppRun.idleUntil { verify.isFinishing })
        // Verifying the old address starts the action screen again with "key_action" set to
        // `UPDATE`, which asks for the new address.
        val update = AppRun.nextStarted()
        assertEquals(EmailActionActivity::class.java.name, update.component!!.className)
        assertEquals(EMAIL_ACTION.UPDATE, update.getSerializableExtra("key_action"))
    }
}
