/*
 * Tests the perfect-info screen, reached by its route, for a guest who is already signed in.
 * `setUp` signs in, waits until the guide's sign-in has started the main screen, and drains the
 * started activities. Each test then opens a fresh screen. `submitAndAwaitHome` taps the submit
 * button, waits for the screen to finish and checks that the main screen follows. The tests cover
 * saving the nickname, birthday, gender and avatar, the 15-character name limit, the swallowed
 * back key, and a submit with nothing filled.
 */
package space.garlario.x.module.account.login.info

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.session.SessionState
import app.ui.ids.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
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
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import java.io.File
import java.net.URL
import java.util.Base64
import java.util.Calendar

/** J7: perfect info (avatar, nickname, birthday, gender) for the signed-in user, from its route (no screen opens it). */
@RunWith(RobolectricTestRunner::class)
class PerfectInfoTest {

    @Before
    fun setUp() {
        AppRun.prepare()
        AppRun.signInAsGuest()
        // The guide's sign-in ends by opening the main screen (after the IM login).
        val app = RuntimeEnvironment.getApplication()
        // The result is not asserted. If the main screen never starts, setup still drains and goes
        // on.
        AppRun.idleUntil { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        AppRun.drainStarted()
    }

    private fun open(): PerfectInfoActivity {
        ARouter.getInstance().build("/account/login/perfectinfo").navigation()
        return AppRun.open(AppRun.nextStarted())
    }

    private fun PerfectInfoActivity.submitAndAwaitHome() {
        findViewById<View>(ViewIds.login).performClick()
        // Waiting for the screen to finish comes first, so the next started activity checked is
        // the one opened after the save.
        assertTrue(AppRun.idleUntil { isFinishing })
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun nicknameBirthdayAndGenderAreSaved() {
        val screen = open()
        screen.findViewById<EditText>(ViewIds.edit_name).setText("Ann")
        screen.findViewById<View>(ViewIds.text_birthday).performClick()
        // The date dialog is confirmed without changing its default. The shown birthday ends in
        // the current year minus 25, so in year Y it ends with "/Y−25".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val year = Calendar.getInstance().get(Calendar.YEAR) - 25
        assertTrue(screen.findViewById<TextView>(ViewIds.text_birthday).text.endsWith("/$year"))
        screen.findViewById<View>(ViewIds.text_gender).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_female).performClick()
        assertEquals(screen.getString(R.string.girl), screen.findViewById<TextView>(ViewIds.text_gender).text.toString())

        screen.submitAndAwaitHome()
        val user = SessionState.userInfo!!
        assertEquals("Ann", user.nickname)
        // The screen shows the "girl" string, while the saved `sex` field holds the uppercase
        // female string.
        assertEquals(screen.getString(R.string.uppercase_female), user.sex)
    }

    @Test
    fun pickedAvatarIsUploadedAndSaved() {
        val screen = open()
        screen.findViewById<View>(ViewIds.img_avatar).performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.layout_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == "Photo" }.performClick()
        // Choosing "Photo" opens the picture library's selector activity.
        assertEquals(PictureSelectorActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // The library's gallery hands the picked (cropped, compressed) file to the listener it was given.
        val png = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        )
        val picked = File(screen.cacheDir, "picked.png").apply { writeBytes(png) }
        // The library's static listener is called directly, with the file's path as the compressed
        // path, as the gallery would do after a pick.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { compressPath = picked.path }))
        // The edit mark on the avatar appears once a picked image has been received.
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.img_edit_avatar).visibility)

        screen.submitAndAwaitHome()
        val url = SessionState.userInfo!!.avatarUrl!!
        // The saved avatar URL serves back exactly the bytes that were written to the picked file.
        assertArrayEquals(png, URL(url).readBytes())
    }

    @Test
    fun nameIsCheckedWhenLeftAndBackIsSwallowed() {
        val screen = open()
        val name = screen.findViewById<EditText>(ViewIds.edit_name)
        val tip = screen.findViewById<View>(ViewIds.name_tip)
        name.requestFocus()
        name.setText("a".repeat(16))
        name.clearFocus()
        assertEquals(View.VISIBLE, tip.visibility)
        name.requestFocus()
        name.setText("a".repeat(15))
        assertFalse(tip.visibility == View.VISIBLE)
        name.clearFocus()
        assertFalse(tip.visibility == View.VISIBLE)

        // `onKeyDown` returns true for back and the screen does not finish, so back cannot leave
        // this screen.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anInvalidNameIsNotSaved() {
        val before = SessionState.userInfo!!.nickname
        val screen = open()
        screen.findViewById<EditText>(ViewIds.edit_name).setText("a".repeat(16))
        screen.findViewById<View>(ViewIds.login).performClick()
        // A fixed wait gives any save a chance to run before the checks that it did not happen.
        AppRun.idleUntil(1000) { false }
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.name_tip).visibility)
        // A rejected name does not finish the screen, shows the tip, and keeps the old nickname.
        assertEquals(before, SessionState.userInfo!!.nickname)
    }

    @Test
    fun nothingFilledGoesOnWithoutSaving() {
        val before = SessionState.userInfo!!.nickname
        // Submitting an empty form still goes to the main screen and leaves the nickname
        // unchanged.
        open().submitAndAwaitHome()
        assertEquals(before, SessionState.userInfo!!.nickname)
    }
}
