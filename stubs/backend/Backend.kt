// Stand-in for the app's backend (not an SDK class): its HTTP API on loopback, started in-process or by main(); what a person would see out of band.
package backend

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Backend {

    /** Room events for the members of a room (event name and JSON as the room's listener reads them), for the voice-room side. */
    fun interface RoomEventListener {
        fun onRoomEvent(roomUid: String, event: String, json: String, receivers: List<String>)
    }

    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private var port = 0

    private val routes = HashMap<String, Route>()
    private val prefixRoutes = HashMap<String, Route>()

    init {
        Accounts.routes(routes)
        Users.routes(routes, prefixRoutes)
        Rooms.routes(routes)
        Common.routes(routes)
    }

    /** Starts on 127.0.0.1 at a free port (once; after stop() on the same port again); returns the base URL, e.g. "http://127.0.0.1:41234/" (the app's API host). */
    @Synchronized
    fun start(): String {
        server?.let { return Store.baseUrl }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val threads = Executors.newCachedThreadPool { r -> Thread(r, "backend-http").apply { isDaemon = true } }
        http.executor = threads
        http.createContext("/") { Http.serve(it, routes, prefixRoutes, Store) }
        if (Store.outbox.isShutdown) Store.outbox = Store.newOutbox()
        if (Store.timer.isShutdown) Store.timer = Store.newTimer()
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon, so a test JVM can end.
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        server = http
        pool = threads
        port = http.address.port
        Store.baseUrl = "http://127.0.0.1:$port/"
        return Store.baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        Store.outbox.shutdown()
        Store.timer.shutdownNow()
        server = null
        pool = null
    }

    /** Forgets every account, session, code, room and record (a fresh server); keeps running. */
    fun reset() = synchronized(Store) { Store.reset() }

    /** The API host ("…/"), empty before start. */
    val baseUrl: String get() = Store.baseUrl

    /** The same server as an H5 host (no trailing slash, as the app's H5 hosts are written). */
    val h5Url: String get() = Store.baseUrl.removeSuffix("/")

    /** The last SMS code sent to a phone number (dialling code and number, digits only). */
    fun lastSmsCode(phoneNumber: String): String? = synchronized(Store) { Store.lastSms[phoneNumber.filter { it.isDigit() }] }

    /** The last code mailed to an address. */
    fun lastEmailCode(email: String): String? = synchronized(Store) { Store.lastEmail[email.trim().lowercase()] }

    /** Reports as a moderator reads them. */
    fun reports(): List<Map<String, Any?>> = synchronized(Store) { Store.reports.toList() }

    fun feedback(): List<Map<String, Any?>> = synchronized(Store) { Store.feedback.toList() }

    /** BI events as uploaded (JSON of each logObject). */
    fun biLogs(): List<String> = synchronized(Store) { Store.biLogs.toList() }

    /** How many times a user's device reported being active (the heartbeat). */
    fun activeUploads(uuid: String): Int = synchronized(Store) { Store.users[uuid]?.activeUploads ?: 0 }

    /** The push token that a user's device reported. */
    fun pushToken(uuid: String): String? = synchronized(Store) { Store.users[uuid]?.pushToken }

    /** Publishes a release; the update check answers with it from then on. */
    fun publishRelease(
        versionCode: Int, versionName: String, forceUpdate: Boolean = false, featureDesc: String = "",
        bugFixDesc: String = "", guideImageUrl: String? = null, guideAreaCode: String? = null
    ) = synchronized(Store) {
        Store.release = linkedMapOf(
            "bugFixDesc" to bugFixDesc, "featureDesc" to featureDesc, "forceUpdate" to forceUpdate,
            "versionCode" to versionCode, "versionName" to versionName,
            "guideImageUrl" to guideImageUrl, "guideAreaCode" to guideAreaCode
        )
    }

    /** Someone else hosts a room: a new user and the room (gameType "AmongUs" or "Common"); returns its roomUid. */
    fun hostRoom(gameType: String, name: String = "Open room", visibility: String = "Public"): String =
        synchronized(Store) { Rooms.hostAsNewUser(gameType, name, visibility) }

    /** Someone else joins a room: a new user; returns the user's uuid. */
    fun joinRoom(roomUid: String): String = synchronized(Store) { Rooms.joinAsNewUser(roomUid) }

    /** Another member takes a free seat (1 to 8) of a chat room. */
    fun takeSeat(roomUid: String, uuid: String, position: Int) = synchronized(Store) { Rooms.takeSeatAs(roomUid, uuid, position) }

    /** How long the voice tokens handed out from now on last (ms); reset() restores a day. */
    var voiceTokenLifetime: Long
        get() = synchronized(Store) { Store.voiceTokenLifetime }
        set(value) = synchronized(Store) { Store.voiceTokenLifetime = value }

    /** The room's host removes a member. */
    fun removeFromRoom(roomUid: String, uuid: String) {
        synchronized(Store) { Store.rooms[roomUid]?.let { Rooms.leave(it, uuid) } }
    }

    /**
     * The game's server: the user took a key step in the game (the tutorial's: joined the lobby with the room's
     * code); the user's room gets RoomUserSingleKeyEvent.
     */
    fun userKeyEvent(uuid: String) = synchronized(Store) {
        val room = Rooms.roomOf(uuid) ?: throw IllegalStateException("$uuid is in no room")
        Store.roomEvent(room.roomUid, "RoomUserSingleKeyEvent",
            linkedMapOf("Command" to "RoomUserSingleKeyEvent", "ExtraData" to linkedMapOf("uuid" to uuid)), room.members)
    }

    fun addRoomEventListener(listener: RoomEventListener) = synchronized(Store) { Store.roomListeners.add(listener) }

    fun removeRoomEventListener(listener: RoomEventListener) = synchronized(Store) { Store.roomListeners.remove(listener) }

    /** Runs the server alone until the process is stopped; prints its base URL. */
    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
        Thread.currentThread().join()
    }
}
