/*
 * Runs the chat screen against IM traffic that ImServer produces directly. Each test signs in,
 * sends messages as peers, opens ChatActivity by a link or by ChatActivity.start, and reads back
 * the texts in the message list and the unread count from IMManager. shownTexts lays the list out
 * at a fixed phone size so that rows get bound before their visible TextViews are collected.
 * peerClient connects a second IM user whose inbox shows what the app actually sent.
 */
package space.garlario.x.module.im.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import space.garlario.x.module.usercenter.report.actionBlack as blockUser
import app.session.SessionState
import app.usercenter.report.ActionListener as UserActionCallback
import com.tencent.imsdk.TIMConversationType
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import space.garlario.library.im.modules.chat.layout.message.MessageLayout
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.im.IMManager
import space.garlario.x.utils.schema.SchemaUtil
import java.util.concurrent.CopyOnWriteArrayList

/** J16: a chat (/im/chat, ChatActivity) against the IM and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** The texts that the chat's message list shows, laid out as on a phone. */
    private fun shownTexts(activity: Activity): List<String> {
        // single() fails if the screen has no MessageLayout or more than one. The cast relies on
        // MessageLayout being a RecyclerView.
        val list = AppRun.views(activity.window.decorView).filterIsInstance<MessageLayout>().single() as RecyclerView
        // Without a measure and layout pass the RecyclerView binds no rows. Exact 1080 by 1920
        // specs give it a phone-sized area to fill.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // isShown skips views that are hidden themselves or inside a hidden parent.
        return AppRun.views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    }

    /** A peer's IM client that keeps what it receives. */
    private fun peerClient(peer: String): MutableList<ImServer.Message> {
        // The callback adds to this list while the test thread reads it, and a copy-on-write list
        // lets both sides use it without locking.
        val got = CopyOnWriteArrayList<ImServer.Message>()
        // The peer connects with a signature issued for its own id. Being forced offline is
        // ignored.
        ImServer.connect(peer, ImServer.issueSign(peer), object : ImServer.Client {
            override fun onMessage(message: ImServer.Message) { got += message }
            override fun onForceOffline() {}
        })
        return got
    }

    private fun openChat(path: () -> Unit): Activity {
        path()
        val intent = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        return AppRun.open(intent)
    }

    @Test
    fun chatFromJumpToImSendsAndShowsTextBothWays() {
        AppRun.signInAsGuest()
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 }) // the backend's welcome
        val me = SessionState.getImUserId()
        val peerInbox = peerClient("peer-c")
        ImServer.sendText("peer-c", me, "ready?")
        // The peer's message raises the unread count from the welcome's 1 to 2.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 2 })

        // The JumpToIm link opens the chat with the userUuid it names, and the title shows that
        // uuid.
        val chat = openChat { SchemaUtil.open("link://native/JumpToIm?userUuid=peer-c") }
        assertTrue(AppRun.idleUntil { "ready?" in shownTexts(chat) })
        assertEquals("peer-c", chat.findViewById<TextView>(R.id.text_title).text.toString())
        // Opening the chat reads its messages.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 })

        // The input has spaces around it, but the list, the peer's inbox and its sender must all
        // show the trimmed "on my way". The field is emptied after sending.
        chat.findViewById<EditText>(R.id.chat_message_input).setText("  on my way ")
        chat.findViewById<View>(R.id.text_send).performClick()
        assertTrue(AppRun.idleUntil { "on my way" in shownTexts(chat) })
        assertTrue(AppRun.idleUntil { peerInbox.any { it.text == "on my way" && it.from == me } })
        assertEquals("", chat.findViewById<EditText>(R.id.chat_message_input).text.toString())

        ImServer.sendText("peer-c", me, "see you")
        assertTrue(AppRun.idleUntil { "see you" in shownTexts(chat) })
        // A message to the open chat is read as it comes.
        AppRun.idleUntil(300) { false }
        // The count stays at the welcome's 1, so neither "ready?" nor "see you" is still unread.
        assertEquals(1, IMManager.getUnreadMessageCount())
    }

    @Test
    fun linkNotifyOpensItsLinkAndAnotherCustomMessageShowsTheUpdateTip() {
        AppRun.signInAsGuest()
        val me = SessionState.getImUserId()
        // A linkNotify message whose content has HTML tags and whose appUrl is percent-encoded. It
        // must show as the plain text "Your room is ready" with an "Open" button.
        ImServer.sendCustom("team", me, """{"content":"Your <b>room</b> is ready","btnText":"Open","appUrl":"link%3A%2F%2Fnative%2Fconversation-list"}""", "linkNotify")
        // A message of the gift type has no view of its own here, so the list must show the
        // unknown_message text for it.
        ImServer.sendCustom("team", me, """{"giftId":3}""", "gift")
        AppRun.idleUntil(300) { false }

        val chat = openChat { ChatActivity.start("team", TIMConversationType.C2C) }
        val unknown = chat.getString(R.string.unknown_message)
        assertTrue(AppRun.idleUntil { shownTexts(chat).containsAll(listOf("Your room is ready", "Open", unknown)) })

        val list = AppRun.views(chat.window.decorView).filterIsInstance<MessageLayout>().single()
        // Tapping "Open" follows the decoded link, which starts MainActivity with switch_tab
        // "message".
        AppRun.views(list).filterIsInstance<TextView>().single { it.text.toString() == "Open" }.performClick()
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("message", (next.getSerializableExtra("switch_tab") as space.garlario.x.module.home.bean.SwitchTab).tabId)
    }

    @Test
    fun aPeerIBlockedCantBeWrittenToAndTheTitleShowsTheirCard() {
        // The peer is created before this user signs in, then blocked through the callback, which
        // reports success.
        val peer = AppRun.peerGuest("device-of-peer")["uuid"] as String
        AppRun.signInAsGuest()
        var blocked = false
        blockUser(peer, object : UserActionCallback() {
            override fun onResult(success: Boolean) { blocked = success }
        })
        assertTrue(AppRun.idleUntil { blocked })

        val chat = openChat { ChatActivity.start(peer, TIMConversationType.C2C) }
        // With the peer blocked, the tip shows and both the input and the send button are
        // disabled.
        assertTrue(AppRun.idleUntil { chat.findViewById<View>(R.id.text_tip).visibility == View.VISIBLE })
        assertFalse(chat.findViewById<View>(R.id.text_send).isEnabled)
        assertFalse(chat.findViewById<View>(R.id.chat_message_input).isEnabled)

        // Tapping the title opens a sheet with the peer's card, whose ID line and guest name load
        // after it opens.
        chat.findViewById<View>(R.id.text_title).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.idleUntil { sheet.findViewById<TextView>(R.id.text_id)?.text.toString() == "ID:$peer" })
        assertTrue(sheet.findViewById<TextView>(R.id.text_name).text.startsWith("guest"))
    }
}
