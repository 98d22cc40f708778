/*
 * Exercises the profile tab, the third tab of the main screen, against the backend. Each test
 * creates a new guest with AppRun.mainOfNewGuest, sometimes with a phone number and a block of
 * setup calls, then opens the tab and edits through the real views and dialogs. Every save is
 * checked on two sides: on the server through me(), which fetches /user/info with the current
 * session token, and in the app through SessionState and the tab's widgets. Saves complete
 * asynchronously, so these checks poll with idleUntil instead of asserting at once.
 */
package space.garlario.x.module.home.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.global.AppGlobals
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.home.tab.MainTabView
import space.garlario.x.module.usercenter.userinfo.view.ProfileEditItemView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import javax.imageio.ImageIO

/** J18: the profile tab: the user's data and follow counts, the saves and their checks, uuid copy, settings, the game card. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Fetches the user's record fresh on each call and casts its "data" field to a map. The tests
     * read nickname, birthday, sex, gameNickname and avatarUrl from it.
     */
    private fun me(): Map<*, *> = AppRun.backendCall("GET", "/user/info", AppGlobals.sessionToken)["data"] as Map<*, *>

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    private fun tabViews(view: View): List<MainTabView> = AppRun.views(view).filterIsInstance<MainTabView>()

    private fun openProfile(main: MainActivity): View {
        // Taps the third tab and waits 300 ms. It then returns the root of the tree holding
        // btn_sign_in, which later lookups search; the !! fails the test if the page has not been
        // laid out.
        tabViews(main.window.decorView)[2].performClick()
        AppRun.idleUntil(300) { false }
        return main.findViewById<View>(R.id.btn_sign_in)!!.rootView
    }

    @Test
    fun profileShowsTheUserAndFollowersAndSavesNameAndBirthday() {
        val main = AppRun.mainOfNewGuest("8613800138000") {
            // A second guest, "fan", follows the new user with its own access token, so the
            // followers count must reach "1".
            val fan = AppRun.peerGuest("fan")
            AppRun.backendCall("POST", "/user/follow/operation", fan["accessToken"] as String, mapOf("optedUuid" to SessionState.userInfo!!.uuid, "followOptType" to "Follow"))
        }
        val root = openProfile(main)
        val user = SessionState.userInfo!!
        assertEquals("ID:${user.uuid}", root.findViewById<TextView>(R.id.text_uuid).text.toString())
        assertEquals(user.nickname, root.findViewById<TextView>(R.id.text_name).text.toString())
        // A user created with a phone number does not see the sign-in button. A plain guest in
        // aGuestSeesOnlySignInAndTheUuidIsCopiedAndSettingsOpen does see it.
        assertEquals(View.GONE, root.findViewById<View>(R.id.btn_sign_in).visibility)
        assertTrue(AppRun.idleUntil { root.findViewById<TextView>(R.id.text_followers_count).text.toString() == "1" })

        // The name is saved when its field loses focus.
        val name = root.findViewById<ProfileEditItemView>(R.id.layout_name).editValue!!
        // Focus is taken before the text changes and dropped after it, so the save on focus loss
        // sees the new name.
        name.requestFocus()
        name.setText("Nova")
        name.clearFocus()
        // The server is checked first, then the name label, which is only updated after the save.
        assertTrue(AppRun.idleUntil { me()["nickname"] == "Nova" })
        assertTrue(AppRun.idleUntil { root.findViewById<TextView>(R.id.text_name).text.toString() == "Nova" })

        // The birthday picker's default date (25 years back) is sent as y-M-d and shown back as MM/dd/yyyy.
        root.findViewById<View>(R.id.layout_birthday).performClick()
        // Confirming without moving the picker sends its default date.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(AppRun.idleUntil { me()["birthday"] != null })
        // The server keeps the birthday as a string of epoch milliseconds, which is formatted here
        // in the default time zone. For example, "0" read in UTC shows as 01/01/1970.
        val shown = SimpleDateFormat("MM/dd/yyyy").format(Date((me()["birthday"] as String).toLong()))
        assertTrue(AppRun.idleUntil { root.findViewById<ProfileEditItemView>(R.id.layout_birthday).text == shown })
    }

    @Test
    fun anInvalidNameToastsAndIsNotSent() {
        val root = openProfile(AppRun.mainOfNewGuest("8613800138001"))
        val before = me()["nickname"]
        val name = root.findViewById<ProfileEditItemView>(R.id.layout_name).editValue!!
        name.requestFocus()
        name.setText("a name far too long for it")
        // The error toast appears as the text is set, before focus is lost.
        assertEquals(root.context.getString(R.string.nickname_error), toastText())
        name.clearFocus()
        AppRun.idleUntil(500) { false }
        // After the focus loss and a 500 ms wait, the server still holds the old nickname, so
        // nothing was sent.
        assertEquals(before, me()["nickname"])
    }

    @Test
    fun gameCardEditChecksEmptyAndRejectedNamesThenSaves() {
        val main = AppRun.mainOfNewGuest("8613800138002") {
            // The game name "Crew" is saved on the server during setup, so the card and then the
            // edit sheet must both show it.
            AppRun.backendCall("POST", "/user/game/name/save", AppGlobals.sessionToken, mapOf("gameName" to "Crew"))
        }
        val root = openProfile(main)
        val card = root.findViewById<View>(R.id.game_card)
        assertTrue(AppRun.idleUntil { card.findViewById<TextView>(R.id.text_room_id).text.toString() == "Crew" })
        card.findViewById<View>(R.id.img_edit).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val field = sheet.findViewById<EditText>(ViewIds.edit_nick_name)
        assertEquals("Crew", field.text.toString())

        field.setText("")
        sheet.findViewById<View>(ViewIds.btn_done).performClick()
        // An empty name is caught in the app with this exact toast, and the sheet stays open.
        assertEquals("nickName can not be empty", toastText())

        field.setText("Bad\"Name")
        sheet.findViewById<View>(ViewIds.btn_done).performClick()
        // The double quote makes the name fail. The error label and warning icon appear only after
        // the check returns, so the label is polled.
        assertTrue(AppRun.idleUntil { sheet.findViewById<View>(ViewIds.nickname_error).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, sheet.findViewById<View>(ViewIds.img_warning).visibility)

        field.setText("Impostor")
        sheet.findViewById<View>(ViewIds.btn_done).performClick()
        // A valid name closes the sheet, and it then shows up on the server, in SessionState and
        // on the card.
        assertTrue(AppRun.idleUntil { !sheet.isShowing })
        assertEquals("Impostor", me()["gameNickname"])
        assertEquals("Impostor", SessionState.userInfo!!.gameNickname)
        assertEquals("Impostor", card.findViewById<TextView>(R.id.text_room_id).text.toString())
    }

    @Test
    fun aGuestSeesOnlySignInAndTheUuidIsCopiedAndSettingsOpen() {
        val root = openProfile(AppRun.mainOfNewGuest())
        // A guest made without a phone number sees the sign-in button and none of the profile
        // items.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btn_sign_in).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.layout_items).visibility)
        // Drained so that the next start read is the one the sign-in button makes.
        AppRun.drainStarted()
        root.findViewById<View>(R.id.btn_sign_in).performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("LoginActivity"))

        root.findViewById<View>(R.id.text_uuid).performClick()
        // Tapping the uuid puts the bare uuid, without the "ID:" prefix, on the clipboard.
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(SessionState.userInfo!!.uuid, clip.getItemAt(0).text.toString())
        assertEquals("Copied to pasteboard", toastText())

        root.findViewById<View>(R.id.img_setting).performClick()
        // Only part of the class name is matched for the settings screen.
        assertTrue(AppRun.nextStarted().component!!.className.contains("Setting"))
    }

    @Test
    fun theChosenGenderIsSavedAndShown() {
        val root = openProfile(AppRun.mainOfNewGuest("8613800138003"))
        val gender = root.findViewById<ProfileEditItemView>(R.id.layout_gender)
        gender.performClick()
        // Picking the female row must store "FEMALE" on the server and in SessionState, and the
        // item shows the girl string.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_female).performClick()
        assertTrue(AppRun.idleUntil { me()["sex"] == "FEMALE" })
        assertTrue(AppRun.idleUntil { SessionState.userInfo!!.sex == "FEMALE" })
        assertEquals(root.context.getString(R.string.girl), gender.text)
        // The picker opens on the gender shown.
        gender.performClick()
        // The row of the gender now shown is selected when the picker opens again.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_female).isSelected)
    }

    /**
     * The picker is the real PictureSelector: its screen is started, and the picked file comes back the way the
     * picker hands it on, through the result listener that the code gave it.
     */
    @Test
    fun aPickedAvatarIsUploadedSavedAndShown() {
        val root = openProfile(AppRun.mainOfNewGuest("8613800138004"))
        AppRun.drainStarted()
        root.findViewById<View>(R.id.img_edit_avatar).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's option is found by its exact text "Photo", and it must start a screen of the
        // picker library.
        textView(sheet.window!!.decorView, "Photo")!!.performClick()
        assertTrue(AppRun.nextStarted().component!!.className.startsWith("com.luck.picture.lib."))

        val file = File.createTempFile("avatar", ".png")
        // Writes a real 8x8 PNG so that the upload has bytes to compare.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file)
        // The picked file is handed to the listener that the code registered, with both path and
        // compressPath pointing at it.
        PictureSelectionConfig.listener!!.onResult(listOf(LocalMedia().apply { path = file.path; compressPath = file.path }))

        // The saved avatar URL must lie under the backend's basic/image/ path.
        assertTrue(AppRun.idleUntil { (me()["avatarUrl"] as String?)?.startsWith(Backend.baseUrl + "basic/image/") == true })
        val url = me()["avatarUrl"] as String
        // Downloads the avatar back and compares it byte for byte with the picked file, so the
        // upload changed nothing.
        assertTrue(file.readBytes().contentEquals(URL(url).openStream().use { it.readBytes() }))
        assertTrue(AppRun.idleUntil { SessionState.userInfo!!.avatarUrl == url })
    }

    /**
     * Searches depth first, children in order, for the first TextView whose text equals the given
     * text exactly. It returns null for other kinds of view or when nothing matches.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
