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
import imserver.ImServer
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import java.net.HttpURLConnection
import java.net.URL

/** J11: the home tab's room list: tiles, rooms page by page, counts, friends, taps. */
@RunWith(RobolectricTestRunner::class)
class RoomListTabTest {

    /**
     * A fresh app. What the previous test's app still had under way (a late answer, its IM session ending) is let
     * run, then dropped: the activities it started, the user it set, what it left on the servers.
     */
    @Before
    fun setUp() {
        AppRun.prepare()
        AppRun.drainStarted()
        SessionState.userInfo = null
        Backend.reset()
        ImServer.reset()
    }

    /** Lets the requests still under way end in this test, not in the next one. */
    @After
    fun settle() {
        AppRun.idleUntil(1_500) { false }
    }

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

    /** A new guest's main screen (the home tab shows first), as the newbie guide's start button opens it. */
    private fun openHome(beforeOpen: () -> Unit = {}): MainActivity {
        AppRun.launch()
        AppRun.open<Activity>(AppRun.nextStarted()).findViewById<View>(ViewIds.start).performClick()
        val intent = AppRun.nextStarted()
        beforeOpen()
        return AppRun.open(intent)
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
}
