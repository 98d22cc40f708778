/*
 * Drives the phone-login screen end to end inside Robolectric, reached from the login screen's
 * phone button. Each test opens a fresh PhoneLoginActivity through openPhoneLogin, which empties
 * the queue of started intents first, so the next started intent always belongs to the step under
 * test. The sign-in helpers type the fixed number, ask for a code, read the code the backend
 * recorded for that number and submit it. The tests then check the session, the screens opened
 * next, the toasts for bad input and the country picker sheet.
 */
package space.garlario.x.module.account.login.phonelogin

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.library.pickerview.LoopView
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.account.login.LoginActivity
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity

/** J3: phone login, from the login screen's phone entry. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    /**
     * Ten digits with no country code; the backend keys its codes and accounts under this number
     * with a leading 1, which matches the +1 code the country sheet starts on.
     */
    private val phone = "2015550123"

    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Returns the created phone-login activity, after clicking the login screen's phone entry and
     * opening the intent that click started.
     */
    private fun openPhoneLogin(): PhoneLoginActivity {
        // Clears older started intents so that nextStarted below returns the phone-login intent
        // and not one left by earlier steps.
        AppRun.drainStarted()
        val login = AppRun.open<LoginActivity>(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.findViewById<View>(ViewIds.phone_login).performClick()
        return AppRun.open(AppRun.nextStarted())
    }

    /**
     * Reads the message from the app's custom toast layout, since the toast carries a view and no
     * plain text; returns null when no toast has been shown.
     */
    private fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /**
     * Looks views up as TextView because the phone, code and button views are all read or written
     * through their text.
     */
    private fun PhoneLoginActivity.text(id: Int) = findViewById<TextView>(id)

    /** Asks for a code for the number shown and waits for the countdown. */
    private fun PhoneLoginActivity.sendCode() {
        text(ViewIds.sendVerifyCode).performClick()
        // Keeps only the countdown text that comes before the number 29, so the wait below matches
        // the countdown at any second and not only at 29.
        val counting = getString(R.string.resend_code_with_time, 29L).substringBefore("29")
        // The countdown label only appears once the request for a code has been answered, so this
        // also waits for the code to exist on the backend.
        assertTrue(AppRun.idleUntil { text(ViewIds.sendVerifyCode).text.startsWith(counting) })
    }

    /** Signs in with the number and the code texted to it; the screen closes. */
    private fun PhoneLoginActivity.signIn() {
        text(ViewIds.phoneNum).text = phone
        sendCode()
        // The code must be read after sendCode, since the backend only records it once the request
        // has been answered.
        text(ViewIds.codeNum).text = Backend.lastSmsCode("1$phone")
        // The button only enables once both fields are filled, as the required-fields test shows.
        assertTrue(text(ViewIds.login).isEnabled)
        text(ViewIds.login).performClick()
        // A successful login ends by finishing the screen, so isFinishing is the sign that the
        // whole login went through.
        assertTrue(AppRun.idleUntil { isFinishing })
    }

    @Test
    fun aNewNumberGoesThroughTheWelcomeGuideAndAKnownOneHome() {
        // The first sign-in with this number creates the account, so the account status is
        // Register and the welcome guide opens next.
        openPhoneLogin().signIn()
        assertEquals("1$phone", SessionState.userInfo!!.phoneNumber)
        assertEquals("Register", SessionState.userInfo!!.userAccountStatusEnum)
        val guide = AppRun.open<NewbieGuideActivity>(AppRun.nextStarted())
        // The guide's start button leads to the main screen.
        guide.findViewById<View>(ViewIds.start).performClick()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)

        // The same number a second time finds the existing account: the status is Normal and the
        // app goes straight to the main screen with no guide.
        openPhoneLogin().signIn()
        assertEquals("Normal", SessionState.userInfo!!.userAccountStatusEnum)
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun phoneAndFourCharacterCodeAreNeeded() {
        val screen = openPhoneLogin()
        // With the phone field empty, asking for a code only shows a toast.
        screen.text(ViewIds.sendVerifyCode).performClick()
        assertEquals(screen.getString(R.string.please_type_in_phone_num), lastToast())

        screen.text(ViewIds.phoneNum).text = phone
        // A three-character code keeps the login button disabled; four characters enable it, and
        // clearing the phone disables it again, so both fields are checked on every change.
        screen.text(ViewIds.codeNum).text = "123"
        assertFalse(screen.text(ViewIds.login).isEnabled)
        screen.text(ViewIds.codeNum).text = "1234"
        assertTrue(screen.text(ViewIds.login).isEnabled)
        screen.text(ViewIds.phoneNum).text = ""
        assertFalse(screen.text(ViewIds.login).isEnabled)
    }

    @Test
    fun invalidNumberAndWrongCodeAreTold() {
        val screen = openPhoneLogin()
        // Two digits are not a valid number; the check happens after the click, so the test waits
        // for the toast.
        screen.text(ViewIds.phoneNum).text = "12"
        screen.text(ViewIds.sendVerifyCode).performClick()
        val invalid = screen.getString(R.string.please_enter_valid_mobile_number)
        assertTrue(AppRun.idleUntil { lastToast() == invalid })
        // After the rejection the send button stays clickable, so no countdown has started.
        assertTrue(screen.text(ViewIds.sendVerifyCode).isClickable)

        screen.text(ViewIds.phoneNum).text = phone
        screen.sendCode()
        val right = Backend.lastSmsCode("1$phone")!!
        // Picks a four-character code that differs from the real one: 1111 when the real code is
        // 0000, otherwise 0000.
        screen.text(ViewIds.codeNum).text = if (right == "0000") "1111" else "0000"
        screen.text(ViewIds.login).performClick()
        val wrong = screen.getString(R.string.verify_code_error)
        assertTrue(AppRun.idleUntil { lastToast() == wrong })
        // A wrong code leaves no session and keeps the screen open.
        assertTrue(SessionState.userInfo == null && !screen.isFinishing)
    }

    @Test
    fun countrySheetSetsTheCodeOfTheRowShownOrPicked() {
        val screen = openPhoneLogin()
        screen.findViewById<View>(ViewIds.view_code_click_area).performClick()
        // The sheet shows as a dialog after the click, so it is looked up again on each check
        // until it exists and its wheel has rows.
        var sheet: Dialog? = null
        val picker = { sheet!!.findViewById<LoopView>(ViewIds.country_picker) }
        assertTrue(AppRun.idleUntil { sheet = ShadowDialog.getLatestDialog(); sheet != null && picker().dataList.isNotEmpty() })
        // Each row reads as the country name, two spaces and then +code; the row at initPosition
        // is the one the wheel shows.
        val shown = picker().dataList[picker().initPosition]
        assertTrue(shown.endsWith("+1"))
        sheet!!.findViewById<View>(ViewIds.btn_confirm).performClick()
        // Confirming without turning the wheel sets the name and the code of the row shown, the
        // part before and the part after the two spaces.
        assertEquals(shown.substringBefore("  +"), screen.text(ViewIds.countryName).text.toString())
        assertEquals("+1", screen.text(ViewIds.countryCode).text.toString())

        // Turning the wheel picks another row.
        screen.findViewById<View>(ViewIds.view_code_click_area).performClick()
        val wheel = picker()
        // One drag of 400 pixels upward, from y 500 to y 100 over 100 ms, moves the wheel off its
        // first row; initPosition is then read as the row now selected.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 100f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 100f, 0))
        val picked = wheel.dataList[wheel.initPosition]
        assertNotEquals(shown, picked)
        sheet!!.findViewById<View>(ViewIds.btn_confirm).performClick()
        // The screen shows the code of the row picked, rebuilt from the text after two spaces and
        // +.
        assertEquals("+" + picked.substringAfter("  +"), screen.text(ViewIds.countryCode).text.toString())

        // The back arrow closes the screen.
        screen.findViewById<View>(ViewIds.img_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
