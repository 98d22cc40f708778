/*
 * Checks how links are followed, both as a view intent opened through SchemaJumpActivity and by
 * calling SchemaUtil.open directly. For a signed-in guest, each test checks the intent a link
 * starts, with its extras, or the toast shown when a link cannot be followed. Room links are
 * checked against real room state on the backend, using peers on other devices who open rooms
 * through backend calls. With nobody signed in, links lead to the login screen instead.
 */
package space.garlario.x.module.common.schemajump

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.session.SessionState
import app.util.Prefs
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.account.login.LoginActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.home.bean.SwitchTab
import space.garlario.x.module.im.chat.ChatActivity
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity
import space.garlario.x.utils.schema.SchemaUtil

/** J22: deep links, from a link intent to SchemaJumpActivity and through SchemaUtil.open. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Before
    fun setUp() = AppRun.prepare()

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /**
     * Resolves the expected toast strings from the application, since some tests have no activity
     * at hand.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * setup runs the activity through create, start and resume, so the link is handled before the
     * activity is returned.
     */
    private fun openLink(link: String): SchemaJumpActivity =
        Robolectric.buildActivity(SchemaJumpActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun linkIntentOpensTheConversationTabAndFinishes() {
        AppRun.signInAsGuest()
        val jump = openLink("https://deeplink.example/native/conversation-list")
        val next = AppRun.nextStarted()
        // The conversation-list link opens the main screen on the message tab, passed as a
        // SwitchTab extra.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("message", (next.getParcelableExtra<SwitchTab>("switch_tab"))!!.tabId)
        assertTrue(jump.isFinishing)
    }

    @Test
    fun eachLinkFormGoesToItsScreen() {
        AppRun.signInAsGuest()
        // Points the h5 host at the backend's h5 address, so h5 links resolve against it.
        Prefs.putString("api_host_h5_custom", Backend.h5Url)

        // The JumpToLogin and phoneLogin links both open the login screen.
        SchemaUtil.open("link://native/JumpToLogin")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        SchemaUtil.open("link://native/phoneLogin")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)

        SchemaUtil.open("link://native/JumpToIm?userUuid=peer-1")
        val chat = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)

        SchemaUtil.open("link://native/joinRoom?id=room-9&type=Common")
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, room.component!!.className)
        assertEquals("room-9", room.getStringExtra("roomId"))
        // The room type travels as the ordinal of the enum, with -1 as the value when it is
        // missing.
        assertEquals(LantaRenActivity.RoomType.Common.ordinal, room.getIntExtra("roomType", -1))
        // A type that names no room type joins with the default type.
        SchemaUtil.open("link://native/joinRoom?id=room-9&type=amongus")
        assertEquals(LantaRenActivity.RoomType.AmongUs.ordinal, AppRun.nextStarted().getIntExtra("roomType", -1))

        SchemaUtil.open("link://native/joinRoom?type=Common")
        // Idles 200 ms so the toast can show.
        AppRun.idleUntil(200) { false }
        // A joinRoom link without an id only shows this toast, trailing space included.
        assertEquals("id is empty ", toastText())

        SchemaUtil.open("link://h5/activity/page")
        val h5 = AppRun.nextStarted()
        assertEquals(WebViewJsBridgeCommonActivity::class.java.name, h5.component!!.className)
        // An h5 link becomes the h5 host, then a slash and #, then the link's path, and is opened
        // with the session token.
        assertEquals(Backend.h5Url + "/#/activity/page", h5.getStringExtra("url"))
        assertTrue(h5.getBooleanExtra("need_token", false))

        SchemaUtil.open("https://other.example/page?titleBar=false")
        val web = AppRun.nextStarted()
        // An outside web link is opened unchanged, without the token, and its titleBar=false
        // parameter turns the title bar off.
        assertEquals("https://other.example/page?titleBar=false", web.getStringExtra("url"))
        assertFalse(web.getBooleanExtra("need_token", true))
        assertFalse(web.getBooleanExtra("title_need", true))

        SchemaUtil.open("link://web/page")
        // A web link also opens the web-view screen.
        assertEquals(WebViewJsBridgeCommonActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun unknownLinksAreNotSupported() {
        AppRun.signInAsGuest()
        SchemaUtil.open("link://native/NoSuchPage")
        AppRun.idleUntil(200) { false }
        assertEquals(string(R.string.schema_not_support), toastText())

        // Clears the first toast, so the next check cannot pass on it.
        ShadowToast.reset()
        SchemaUtil.open("link://elsewhere/page")
        AppRun.idleUntil(200) { false }
        assertEquals(string(R.string.schema_not_support), toastText())

        // A link intent with an unknown native page still ends the jump screen, on the home screen.
        val jump = openLink("link://native/NoSuchPage")
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(jump.isFinishing)
    }

    @Test
    fun jumpToRoomOfAUserInNoRoomSaysTheRoomIsGone() {
        AppRun.signInAsGuest()
        // The signed-in user is in no room, so jumping to their room shows the room-gone error.
        SchemaUtil.open("link://native/JumpToRoom?uuid=" + SessionState.userInfo!!.uuid)
        assertTrue(AppRun.idleUntil { toastText() == string(R.string.join_room_exits_error) })
    }

    /** A peer on another device, signed in as a guest, who opens a chat room; returns the peer's uuid. */
    private fun peerInRoom(visibility: String): String {
        // Each visibility gets its own device id, so each call makes a separate guest peer.
        val device = "peer-device-$visibility"
        val peer = AppRun.peerGuest(device)
        val token = peer["accessToken"] as String
        val uuid = peer["uuid"] as String
        // Opens a room as the peer, with the visibility passed in.
        AppRun.backendCall("POST", "room/inside/createAmongUsRoomAsync", token, mapOf("gameType" to "Common", "roomName" to "Peer room", "visibilityType" to visibility))
        // Room creation finishes later, so the test polls the peer's room status until exist is
        // true.
        assertTrue(AppRun.idleUntil { (AppRun.backendCall("GET", "room/outside/getUserRoomStatus?uuid=$uuid", token)["data"] as Map<*, *>)["exist"] == true })
        return uuid
    }

    @Test
    fun jumpToRoomOfAPeerOpensAPublicRoomAndRefusesAPrivateOne() {
        AppRun.signInAsGuest()
        // The peer's public room opens the room screen with a non-empty room id.
        SchemaUtil.open("link://native/JumpToRoom?uuid=" + peerInRoom("Public"))
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, room.component!!.className)
        assertTrue(room.getStringExtra("roomId")!!.isNotEmpty())

        SchemaUtil.open("link://native/JumpToRoom?uuid=" + peerInRoom("Private"))
        // A private room is refused with a toast and no room screen.
        assertTrue(AppRun.idleUntil { toastText() == string(R.string.join_room_private_error) })
    }

    @Test
    fun loggedOutLinksGoToLogin() {
        // Nobody is signed in here, so the conversation-list link leads to the login screen.
        val jump = openLink("https://deeplink.example/native/conversation-list")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)

        // Native and outside web links also go to the login screen when nobody is signed in.
        SchemaUtil.open("link://native/JumpToIm?userUuid=peer-1")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        SchemaUtil.open("https://other.example/page")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }
}
