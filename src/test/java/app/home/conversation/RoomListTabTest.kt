/*
 * Robolectric tests of the home tab's room list, run against the backend over HTTP. Peers on other
 * device ids create rooms with direct requests. Then a new guest's MainActivity is opened, and the
 * RoomListAdapter found in its view tree is polled with AppRun.idleUntil until the answers land.
 * Taps go to rows made by calling the adapter's create and bind directly, and AppRun.nextStarted
 * reads the screen each tap opens.
 */
package app.home.conversation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.holder.RoomListAdapter
import app.event.CacheConfig
import app.event.LiveEventBuses
import app.global.AppGlobals
import app.home.viewitem.RoomItem
import app.session.SessionState
import app.ui.ids.ViewIds
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.module.home.adapter.holder.HomeFriendsItemViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity

/** J11: the home tab's room list: tiles, rooms page by page, counts, friends, taps. */
@RunWith(RobolectricTestRunner::class)
class RoomListTabTest {

    /**
     * Each test starts from a reset backend, IM server and session, so rooms and follows from
     * earlier tests are gone.
     */
    @Before
    fun setUp() = AppRun.prepare()

    /** A request to the backend stand-in as another device would send it; the answer's data. */
    private fun call(method: String, path: String, token: String? = null, body: Map<String, Any?>? = null): Any? {
        val answer = AppRun.backendCall(method, path, token, body)
        // Gson reads JSON numbers as Double, hence 200.0. The whole answer is the failure message.
        assertEquals(answer.toString(), 200.0, answer["code"])
        return answer["data"]
    }

    /** Another guest, who hosts a public game room; its uuid. */
    private fun peerHostingARoom(n: Int): String {
        // A separate device id for each n makes each call sign up its own guest, so n rooms come
        // from n hosts.
        val device = "peer-device-$n"
        val user = AppRun.peerGuest(device)
        call(
            "POST", "/room/inside/createAmongUsRoomAsync", user["accessToken"] as String, mapOf(
                "chatLanguage" to "English", "gameType" to "AmongUs", "imposterNum" to 1, "map" to "TheSkeld",
                "maxPlayer" to 9, "mode" to "Classic", "region" to "NorthAmerica", "roomName" to "room $n", "visibilityType" to "Public"
            )
        )
        return user["uuid"] as String
    }

    /**
     * Lists rooms without a token and reads only the first 100. The tests poll this until the new
     * rooms show up, and only then open the app.
     */
    private fun publicRooms(): Int = (call("GET", "/room/outside/list/all?page=0&pageSize=100") as List<*>).size

    /** The row at [position] as the list shows it: its holder made and bound. */
    private fun row(main: MainActivity, adapter: RoomListAdapter, position: Int): View {
        // Takes the RecyclerView that owns this adapter, so the holder is created with its real
        // parent.
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        // The row is built and bound apart from the list; it is never attached to it.
        return adapter.onCreateViewHolder(recycler, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
    }

    /**
     * Searches depth-first and returns the first view with a click listener, which may be the row
     * itself.
     */
    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Uses the recycler_view id when that view holds a RoomListAdapter; otherwise takes the first
     * RoomListAdapter anywhere in the window.
     */
    private fun adapterOf(main: MainActivity): RoomListAdapter =
        main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? RoomListAdapter
            ?: allRecyclers(main.window.decorView).firstNotNullOf { it.adapter as? RoomListAdapter }

    private fun allRecyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allRecyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Counts only RoomItem entries; the tiles, friends and title rows are left out.
     */
    private fun rooms(adapter: RoomListAdapter) = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? RoomItem }

    @Test
    fun tilesRoomsByPageLoadMoreAndTheGameTileCount() {
        // Twenty-one rooms are one more than the first page shows, so the last one needs
        // load-more.
        for (n in 1..21) peerHostingARoom(n)
        assertTrue(AppRun.idleUntil { publicRooms() == 21 })
        val main = AppRun.mainOfNewGuest()
        val adapter = adapterOf(main)
        // The three tiles, the title row and the first page of 20 rooms.
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 20 })
        assertEquals(24, adapter.itemCount)
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        // The count text shows all 21 rooms, although only 20 are loaded yet.
        assertTrue(AppRun.idleUntil { texts(recycler).any { it == "21 online" } })

        // Walks up the parents to the SmartRefreshLayout around the list; first throws if there is
        // none.
        val refresh = generateSequence(recycler.parent) { it.parent }.first { it is SmartRefreshLayout } as SmartRefreshLayout
        // Asks for the second page, which holds the 21st room.
        refresh.autoLoadMore()
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 21 })
        // A room left (the voice room posts refreshHomePage): the list reloads from the first page.
        LiveEventBuses.refreshHomeEvents().post(CacheConfig())
        // Waits at most 3 seconds, less than the default. Dropping back to 20 shows that the list
        // was replaced from page 0, not added to.
        assertTrue(AppRun.idleUntil(3_000) { rooms(adapter).size == 20 })
    }

    @Test
    fun aGuestTappingCreateOrARoomGoesToLoginAndFollowedFriendsEndWithTheAddTile() {
        val peer = peerHostingARoom(1)
        assertTrue(AppRun.idleUntil { publicRooms() == 1 })
        val main = AppRun.mainOfNewGuest {
            // Runs after the guest has signed in, so AppGlobals.sessionToken belongs to this
            // guest, and before MainActivity opens.
            call("POST", "/user/follow/operation", AppGlobals.sessionToken, mapOf("optedUuid" to peer, "followOptType" to "Follow"))
        }
        val adapter = adapterOf(main)
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 1 })
        // Earlier starts are drained, so each nextStarted below sees only the activity opened by
        // the tap before it.
        AppRun.drainStarted()
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        // Position 4 is the first room, after the four rows that come before the rooms. An unbound
        // guest tapping it is sent to login.
        adapter.onCreateViewHolder(recycler, adapter.getItemViewType(4)).also { adapter.onBindViewHolder(it, 4) }.itemView.performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("LoginActivity"))
        main.findViewById<View>(R.id.create_room_entry).performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("LoginActivity"))

        // Friends: the users followed, then the ADD tile.
        val friends = (0 until adapter.itemCount).firstNotNullOf { adapter.getItem(it) as? app.home.viewitem.FriendsItem }
        // Two entries: the followed peer, then the ADD tile.
        assertTrue(AppRun.idleUntil { friends.friendList.value?.size == 2 })
        assertEquals(peer, friends.friendList.value!![0].uuid)
        assertEquals("ADD", friends.friendList.value!![1].tag)
    }

    @Test
    fun createOffersTheUsersOwnRoomOrTheCreateScreen() {
        // With a phone number the guest becomes a full account, so create opens CreateRoomActivity
        // instead of login.
        val main = AppRun.mainOfNewGuest("8613900139000")
        AppRun.drainStarted()
        val create = main.findViewById<View>(R.id.create_room_entry)
        create.performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("CreateRoomActivity"))

        // The user's own room (made on another device of the same account): the existing-room dialog.
        call(
            "POST", "/room/inside/createAmongUsRoomAsync", AppGlobals.sessionToken, mapOf(
                "chatLanguage" to "English", "gameType" to "AmongUs", "imposterNum" to 1, "map" to "TheSkeld",
                "maxPlayer" to 9, "mode" to "Classic", "region" to "NorthAmerica", "roomName" to "mine", "visibilityType" to "Public"
            )
        )
        assertTrue(AppRun.idleUntil { publicRooms() == 1 })
        // The user's room id, which the room screen's roomId extra is checked against.
        val mine = (call("GET", "/room/outside/getUserRoomStatus?uuid=" + SessionState.userInfo!!.uuid, AppGlobals.sessionToken) as Map<*, *>)["roomUid"]
        create.performClick()
        // The dialog shows only after the room status check, so the test waits for it.
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog() is CommonAlertDialog && ShadowDialog.getLatestDialog().isShowing })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.room_exist_tip), dialog.findViewById<TextView>(ViewIds.content).text.toString())
        // Positive enters the existing room.
        dialog.findViewById<View>(ViewIds.button_positive).performClick()
        val room = AppRun.nextStarted()
        assertTrue(room.component!!.className.endsWith("LantaRenActivity"))
        assertEquals(mine, room.getStringExtra("roomId"))

        create.performClick()
        // Requires a new dialog, because the latest dialog stays the old one until another is
        // shown.
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true })
        // Negative still goes on to the create screen, even though a room exists.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.button_negative).performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("CreateRoomActivity"))
    }

    @Test
    fun quickMatchTilesOpenMatchingAndAFriendInARoomOpensThatRoom() {
        val peer = peerHostingARoom(1)
        assertTrue(AppRun.idleUntil { publicRooms() == 1 })
        // single() also asserts that exactly one public room exists.
        val peersRoom = (call("GET", "/room/outside/list/all?page=0&pageSize=100") as List<*>).map { (it as Map<*, *>)["roomUid"] }.single()
        val main = AppRun.mainOfNewGuest("8613900139001") {
            call("POST", "/user/follow/operation", AppGlobals.sessionToken, mapOf("optedUuid" to peer, "followOptType" to "Follow"))
        }
        val adapter = adapterOf(main)
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 1 })
        AppRun.drainStarted()

        // Row 0 opens matching for AmongUs and row 1 for Common.
        clickable(row(main, adapter, 0))!!.performClick()
        var next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("MatchingRoomActivity"))
        assertEquals("AmongUs", next.getStringExtra("match_room_type"))
        clickable(row(main, adapter, 1))!!.performClick()
        next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("MatchingRoomActivity"))
        assertEquals("Common", next.getStringExtra("match_room_type"))

        val friends = adapter.getItem(2) as app.home.viewitem.FriendsItem
        // Waits until the followed peer's room status has arrived before tapping the friend.
        assertTrue(AppRun.idleUntil { friends.friendList.value?.firstOrNull()?.userRoomStatus != null })
        // The cast reaches the holder's inner friends adapter and binding.
        val holder = adapterOf(main).onCreateViewHolder(allRecyclers(main.window.decorView).first { it.adapter === adapter }, adapter.getItemViewType(2))
            as HomeFriendsItemViewHolder
        adapter.onBindViewHolder(holder, 2)
        // Row 0 of the inner list is the followed peer.
        val friendRow = holder.adapter.onCreateViewHolder(holder.binding.listView, holder.adapter.getItemViewType(0))
        holder.adapter.onBindViewHolder(friendRow, 0)
        friendRow.itemView.findViewById<View>(R.id.layout_content).performClick()
        next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("LantaRenActivity"))
        // The tap opens the peer's room, found by its roomUid.
        assertEquals(peersRoom, next.getStringExtra("roomId"))
    }
}
