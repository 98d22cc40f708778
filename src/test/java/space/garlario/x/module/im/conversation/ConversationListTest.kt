/*
 * Drives the conversation list through the UI and checks it against the IM server and the started
 * intents. The first test seeds a welcome message and two texts from a profiled peer, opens the
 * main screen, switches to the message tab and taps that peer's row. The second test opens the
 * list by its router path and deletes each row through its popup menu until the empty view shows.
 * Rows exist only after the helper measures and lays out the RecyclerView, so every row lookup
 * goes through that helper.
 */
package space.garlario.x.module.im.conversation

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionState
import com.alibaba.android.arouter.launcher.ARouter
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import space.garlario.library.R as LibR
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.library.im.modules.conversation.ConversationListLayout
import space.garlario.library.widget.MsgView
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.tab.MainTabView
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.im.chat.ChatActivity

/** J15: the conversation list, on the main screen's message tab and at /im/conversation/list. */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    /**
     * Each test starts from a fresh app state before it signs in.
     */
    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Walks every view that AppRun.views returns under the receiver and keeps those of type T.
     */
    private inline fun <reified T : View> View.all(): List<T> = AppRun.views(this).filterIsInstance<T>()

    /**
     * single() throws if the screen holds no ConversationListLayout or holds more than one.
     */
    private fun list(activity: Activity): ConversationListLayout =
        activity.window.decorView.all<ConversationListLayout>().single()

    /**
     * Rows are read after an explicit measure and layout, because the RecyclerView only binds
     * children during layout; only rows that fit in 1080×1920 px are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws if the row has no view with this id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun messageTabListsThePeersConversationsAndOpensTheChat() {
        // A guest sign-in is needed before the IM server knows the user's id.
        AppRun.signInAsGuest()
        // The backend's welcome from its system account comes first.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 })
        // The IM user id of the guest, used as the receiver of the peer's texts.
        val me = SessionState.getImUserId()
        // A profile for the peer, so the row can show "Alice" as its title.
        ImServer.putProfile(ImServer.Profile("peer-a", "Alice", ""))
        ImServer.sendText("peer-a", me, "hello")
        ImServer.sendText("peer-a", me, "are you there")
        // Launches the app; the first started intent is opened as the main screen.
        AppRun.launch()
        val main = AppRun.open<Activity>(AppRun.nextStarted())
        // Drops any other intents that startup queued, so the row tap below is the next started
        // intent.
        AppRun.drainStarted()

        val tabs = main.window.decorView.all<MainTabView>()
        // The message tab is the second MainTabView in view order.
        val messageTab = tabs[1]
        // The badge shows 3: the system welcome plus Alice's two texts.
        assertEquals("3", messageTab.all<MsgView>().single().text.toString())
        messageTab.performClick()
        val list = list(main)
        // Re-reads the rows on every call, since the list fills in asynchronously after the tab
        // switch.
        val alice = { rows(list).firstOrNull { text(it, LibR.id.conversation_title) == "Alice" } }
        assertTrue(AppRun.idleUntil { alice() != null })
        val row = alice()!!
        // The row shows the later of the two texts as its last message.
        assertEquals("are you there", text(row, LibR.id.conversation_last_msg))
        // Only Alice's two texts count toward this row; the welcome belongs to another row.
        assertEquals("2", text(row, LibR.id.conversation_unread))

        row.performClick()
        val intent = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        // The chat receives a ChatInfo carrying the peer's id and name.
        val info = intent.getSerializableExtra("chat_info") as ChatInfo
        assertEquals("peer-a", info.id)
        assertEquals("Alice", info.chatName)
        // The source extra tells the chat that it was opened from the conversation list.
        assertEquals("conversation_list", intent.getStringExtra("chat_source"))
    }

    @Test
    fun deletingTheLastConversationShowsTheEmptyView() {
        AppRun.signInAsGuest()
        // The backend's welcome arrives first, making the unread count 1.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 })
        ImServer.sendText("peer-b", SessionState.getImUserId(), "hi")
        // Waiting for a count of 2 ensures that peer-b's text has arrived before the list opens.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 2 })
        // Opens the list on its own screen through its router path instead of through the main
        // tab.
        ARouter.getInstance().build("/im/conversation/list").navigation()
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        val list = list(screen)
        // Two rows: the welcome's sender and peer-b.
        assertTrue(AppRun.idleUntil { rows(list).size == 2 })
        val empty = screen.findViewById<View>(LibR.id.layout_empty_container)
        assertEquals(View.GONE, empty.visibility)
        // On the standalone screen the back button is visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.back).visibility)

        // The loop runs once per row, each time deleting the current top row.
        repeat(2) {
            rows(list)[0].performLongClick()
            // The long press opens a popup menu, and Robolectric keeps a reference to the latest
            // one.
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // Calls the menu's click listener directly with its first item, since a popup menu is
            // not tapped through its views here.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
            // A wait whose condition never holds, used only for its time limit, so the deletion
            // can reach the adapter.
            AppRun.idleUntil(300) { false }
        }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.visibility)
        // Once the last row is gone, the list is hidden and the empty container takes its place.
        assertEquals(View.GONE, list.visibility)
    }
}
