package app.home.conversation

import android.app.Activity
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
import backend.Backend
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.module.home.adapter.holder.HomeFriendsItemViewHolder
import com.google.gson.Gson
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
import java.net.HttpURLConnection
import java.net.URL

/** J11: the home tab's room list: tiles, rooms page by page, counts, friends, taps. */
@RunWith(RobolectricTestRunner::class)
class RoomListTabTest {

    @Before
    fun setUp() = AppRun.prepare()

    /** A request to the backend stand-in as another device would send it; the answer's data. */
    private fun call(method: String, path: String, token: String? = null, body: Map<String, Any?>? = null): Any? {
        val c = URL(Backend.baseUrl + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        val answer = Gson().fromJson(c.inputStream.bufferedReader().readText(), Map::class.java)
        assertEquals(answer.toString(), 200.0, answer["code"])
        return answer["data"]
    }

    /** Another guest, who hosts a public game room; its uuid. */
    private fun peerHostingARoom(n: Int): String {
        val device = "peer-device-$n"
        call("POST", "/login/guest/quest", body = mapOf("deviceId" to device))
        val user = call("POST", "/login/guest/login", body = mapOf("deviceId" to device, "guestLoginString" to "-", "createUser" to true)) as Map<*, *>
        call(
            "POST", "/room/inside/createAmongUsRoomAsync", user["accessToken"] as String, mapOf(
                "chatLanguage" to "English", "gameType" to "AmongUs", "imposterNum" to 1, "map" to "TheSkeld",
                "maxPlayer" to 9, "mode" to "Classic", "region" to "NorthAmerica", "roomName" to "room $n", "visibilityType" to "Public"
            )
        )
        return user["uuid"] as String
    }

    private fun publicRooms(): Int = (call("GET", "/room/outside/list/all?page=0&pageSize=100") as List<*>).size

    /**
     * A new guest's main screen (the home tab shows first), as the newbie guide's start button opens it; with
     * [phone] the guest first binds a phone number (a full account, past the guide), as the phone login does.
     */
    private fun openHome(phone: String? = null, beforeOpen: () -> Unit = {}): MainActivity {
        AppRun.launch()
        AppRun.open<Activity>(AppRun.nextStarted()).findViewById<View>(ViewIds.start).performClick()
        val intent = AppRun.nextStarted()
        if (phone != null) {
            assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
            val key = call("POST", "/login/telephone/login/sms/send", body = mapOf("phoneNumber" to phone)) as String
            call("POST", "/login/telephone/login", AppGlobals.sessionToken, mapOf(
                "phoneNumber" to phone, "keyUuid" to key, "verifyCode" to Backend.lastSmsCode(phone),
                "userLoginSpecialKindEnum" to "GuestBind"
            ))
            SessionState.userInfo!!.needNewbieGuide = false
        }
        beforeOpen()
        val main = AppRun.open<MainActivity>(intent)
        if (phone != null) assertTrue(AppRun.idleUntil { SessionState.userInfo?.userAccountStatusEnum == "Normal" })
        return main
    }

    /** The row at [position] as the list shows it: its holder made and bound. */
    private fun row(main: MainActivity, adapter: RoomListAdapter, position: Int): View {
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        return adapter.onCreateViewHolder(recycler, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
    }

    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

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

    private fun rooms(adapter: RoomListAdapter) = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? RoomItem }

    @Test
    fun tilesRoomsByPageLoadMoreAndTheGameTileCount() {
        for (n in 1..21) peerHostingARoom(n)
        assertTrue(AppRun.idleUntil { publicRooms() == 21 })
        val main = openHome()
        val adapter = adapterOf(main)
        // The three tiles, the title row and the first page of 20 rooms.
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 20 })
        assertEquals(24, adapter.itemCount)
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        assertTrue(AppRun.idleUntil { texts(recycler).any { it == "21 online" } })

        val refresh = generateSequence(recycler.parent) { it.parent }.first { it is SmartRefreshLayout } as SmartRefreshLayout
        refresh.autoLoadMore()
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 21 })
        // A room left (the voice room posts refreshHomePage): the list reloads from the first page.
        LiveEventBuses.refreshHomeEvents().post(CacheConfig())
        assertTrue(AppRun.idleUntil(3_000) { rooms(adapter).size == 20 })
    }

    @Test
    fun aGuestTappingCreateOrARoomGoesToLoginAndFollowedFriendsEndWithTheAddTile() {
        val peer = peerHostingARoom(1)
        assertTrue(AppRun.idleUntil { publicRooms() == 1 })
        val main = openHome {
            call("POST", "/user/follow/operation", AppGlobals.sessionToken, mapOf("optedUuid" to peer, "followOptType" to "Follow"))
        }
        val adapter = adapterOf(main)
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 1 })
        AppRun.drainStarted()
        val recycler = allRecyclers(main.window.decorView).first { it.adapter === adapter }
        adapter.onCreateViewHolder(recycler, adapter.getItemViewType(4)).also { adapter.onBindViewHolder(it, 4) }.itemView.performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("LoginActivity"))
        main.findViewById<View>(R.id.create_room_entry).performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("LoginActivity"))

        // Friends: the users followed, then the ADD tile.
        val friends = (0 until adapter.itemCount).firstNotNullOf { adapter.getItem(it) as? app.home.viewitem.FriendsItem }
        assertTrue(AppRun.idleUntil { friends.friendList.value?.size == 2 })
        assertEquals(peer, friends.friendList.value!![0].uuid)
        assertEquals("ADD", friends.friendList.value!![1].tag)
    }

    @Test
    fun createOffersTheUsersOwnRoomOrTheCreateScreen() {
        val main = openHome("8613900139000")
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
        val mine = (call("GET", "/room/outside/getUserRoomStatus?uuid=" + SessionState.userInfo!!.uuid, AppGlobals.sessionToken) as Map<*, *>)["roomUid"]
        create.performClick()
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog() is CommonAlertDialog && ShadowDialog.getLatestDialog().isShowing })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.room_exist_tip), dialog.findViewById<TextView>(ViewIds.content).text.toString())
        dialog.findViewById<View>(ViewIds.button_positive).performClick()
        val room = AppRun.nextStarted()
        assertTrue(room.component!!.className.endsWith("LantaRenActivity"))
        assertEquals(mine, room.getStringExtra("roomId"))

        create.performClick()
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.button_negative).performClick()
        assertTrue(AppRun.nextStarted().component!!.className.endsWith("CreateRoomActivity"))
    }

    @Test
    fun quickMatchTilesOpenMatchingAndAFriendInARoomOpensThatRoom() {
        val peer = peerHostingARoom(1)
        assertTrue(AppRun.idleUntil { publicRooms() == 1 })
        val peersRoom = (call("GET", "/room/outside/list/all?page=0&pageSize=100") as List<*>).map { (it as Map<*, *>)["roomUid"] }.single()
        val main = openHome("8613900139001") {
            call("POST", "/user/follow/operation", AppGlobals.sessionToken, mapOf("optedUuid" to peer, "followOptType" to "Follow"))
        }
        val adapter = adapterOf(main)
        assertTrue(AppRun.idleUntil { rooms(adapter).size == 1 })
        AppRun.drainStarted()

        clickable(row(main, adapter, 0))!!.performClick()
        var next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("MatchingRoomActivity"))
        assertEquals("AmongUs", next.getStringExtra("match_room_type"))
        clickable(row(main, adapter, 1))!!.performClick()
        next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("MatchingRoomActivity"))
        assertEquals("Common", next.getStringExtra("match_room_type"))

        val friends = adapter.getItem(2) as app.home.viewitem.FriendsItem
        assertTrue(AppRun.idleUntil { friends.friendList.value?.firstOrNull()?.userRoomStatus != null })
        val holder = adapterOf(main).onCreateViewHolder(allRecyclers(main.window.decorView).first { it.adapter === adapter }, adapter.getItemViewType(2))
            as HomeFriendsItemViewHolder
        adapter.onBindViewHolder(holder, 2)
        val friendRow = holder.adapter.onCreateViewHolder(holder.binding.listView, holder.adapter.getItemViewType(0))
        holder.adapter.onBindViewHolder(friendRow, 0)
        friendRow.itemView.findViewById<View>(R.id.layout_content).performClick()
        next = AppRun.nextStarted()
        assertTrue(next.component!!.className.endsWith("LantaRenActivity"))
        assertEquals(peersRoom, next.getStringExtra("roomId"))
    }
}
