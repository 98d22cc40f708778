// Stand-in for the app's backend (not an SDK class): the state it holds in memory — users, sessions, codes, rooms — and what it sends out.
package backend

import imserver.ImServer
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class User(val id: Long, val uuid: String, val createTime: Long, var nickname: String) {
    var avatarUrl = ""
    var sex = "NobodyKnow"
    var birthday: LocalDate? = null
    var phone: String? = null
    var email: String? = null
    /** The device whose guest this is; null once the account is a full one. */
    var guestDevice: String? = null
    var passwordHash: String? = null
    var gameNickname = ""
    var gameNicknameSet = false
    var lastActive = 0L
    var activeUploads = 0
    var pushToken: String? = null
    var welcomed = false
    val following = LinkedHashSet<String>()
    /** Blocked uuid → when. */
    val blocking = LinkedHashMap<String, Long>()
    val photos = ArrayList<Photo>()

    val isGuest get() = guestDevice != null
}

internal class Photo(val id: Long, val imageUrl: String, val rank: Int)

internal class Session(val user: User, val token: String, val refreshToken: String, var expiresAt: Long)

/** A code sent by SMS or email: valid for one target, for a while, for a few tries. */
internal class Code(val keyUuid: String, val target: String, val code: String, val expiresAt: Long) {
    var attempts = 0
}

internal class Image(val contentType: String, val bytes: ByteArray)

internal class Room(val roomUid: String, var hostUuid: String, val createTime: Long) {
    var gameType = ""
    var name = ""
    var visibility = "Public"
    var ageLimit = "Any"
    var note = ""
    var maxPlayer = 9
    var mode = ""
    var map = ""
    var region = ""
    var language = ""
    var imposters = 1
    /** Game type before a switch; sent once with the next status and then dropped. */
    var previousType: String? = null
    val members = LinkedHashSet<String>()
    /** Seats 1..8 (index 0 unused: the host's place). */
    val seats = arrayOfNulls<String>(9)
    /** uuid → voice token. */
    val tokens = HashMap<String, String>()

    val isChat get() = gameType == CHAT_TYPE
}

internal class PendingCreate(val requestId: String, val ownerUuid: String) {
    var roomUid: String? = null
    var error: String? = null
    var done = false
}

internal const val CHAT_TYPE = "Common"
internal const val SYSTEM_ACCOUNT = "admin"

internal object Store {

    const val ACCESS_TTL = 2 * 60 * 60 * 1000L
    const val CODE_TTL = 10 * 60 * 1000L
    const val VOICE_TOKEN_TTL = 24 * 60 * 60 * 1000L
    const val CODE_TRIES = 5
    const val CODE_LENGTH = 4

    private val random = SecureRandom()

    var baseUrl = ""

    val users = LinkedHashMap<String, User>()
    val sessions = HashMap<String, Session>()
    val byRefresh = HashMap<String, Session>()
    val codes = HashMap<String, Code>()
    /** Last code sent to each phone number / email address (what the person would read). */
    val lastSms = HashMap<String, String>()
    val lastEmail = HashMap<String, String>()
    /** deviceId → the quest code issued to it. */
    val quests = HashMap<String, Int>()
    /** Devices that some account has logged in from. */
    val knownDevices = HashSet<String>()
    val firebaseAccounts = HashMap<String, String>()
    val snapchatAccounts = HashMap<String, String>()
    val images = HashMap<String, Image>()
    val rooms = LinkedHashMap<String, Room>()
    val pending = HashMap<String, PendingCreate>()
    val reports = ArrayList<Map<String, Any?>>()
    val feedback = ArrayList<Map<String, Any?>>()
    val biLogs = ArrayList<String>()
    var release: Map<String, Any?>? = null
    /** How long a voice token that the server hands out lasts. */
    var voiceTokenLifetime = VOICE_TOKEN_TTL
    val roomListeners = ArrayList<Backend.RoomEventListener>()

    private var nextId = 1L
    private var nextUuid = 1000001L
    private var nextRoom = 2000001L

    /** Sends (IM pushes, room events) leave in order, outside the request's lock. */
    var outbox: ExecutorService = newOutbox()
    var timer: ScheduledExecutorService = newTimer()

    private fun daemon(name: String) = { r: Runnable -> Thread(r, name).apply { isDaemon = true } }
    fun newOutbox(): ExecutorService = Executors.newSingleThreadExecutor(daemon("backend-outbox"))
    fun newTimer(): ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(daemon("backend-timer"))

    fun reset() {
        users.clear(); sessions.clear(); byRefresh.clear(); codes.clear(); lastSms.clear(); lastEmail.clear()
        quests.clear(); knownDevices.clear(); firebaseAccounts.clear(); snapchatAccounts.clear(); images.clear()
        rooms.clear(); pending.clear(); reports.clear(); feedback.clear(); biLogs.clear(); release = null
        voiceTokenLifetime = VOICE_TOKEN_TTL
        nextId = 1L; nextUuid = 1000001L; nextRoom = 2000001L
    }

    fun now() = System.currentTimeMillis()

    fun randomToken(): String = UUID.randomUUID().toString().replace("-", "")

    fun randomInt(from: Int, until: Int) = from + random.nextInt(until - from)

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    fun newRoomUid() = (nextRoom++).toString()

    // ---- users and sessions ----

    fun createUser(nickname: String? = null): User {
        val uuid = (nextUuid++).toString()
        val user = User(nextId++, uuid, now(), nickname?.takeIf { it.isNotBlank() } ?: "user$uuid")
        users[uuid] = user
        syncProfile(user)
        return user
    }

    fun userOrFail(uuid: String?): User = uuid?.let { users[it] } ?: throw Fail(404, "User not found")

    fun syncProfile(user: User) = ImServer.putProfile(ImServer.Profile(user.uuid, user.nickname, user.avatarUrl))

    fun openSession(user: User, call: Call): Session {
        val session = Session(user, randomToken(), randomToken(), now() + ACCESS_TTL)
        sessions[session.token] = session
        byRefresh[session.refreshToken] = session
        call.header("deviceId")?.let { knownDevices.add(it) }
        return session
    }

    fun closeSession(session: Session) {
        sessions.remove(session.token)
        byRefresh.remove(session.refreshToken)
    }

    /** Reads the token header: unknown or missing → 423 (the app logs out), expired → 428 (the app refreshes). */
    fun authenticate(call: Call, required: Boolean) {
        val token = call.header("token")
        val session = token?.let { sessions[it] }
        if (session != null && session.expiresAt < now()) {
            if (required) throw Fail(428, "The token has expired")
            return
        }
        if (session == null && required) throw Fail(423, if (token == null) "Please log in" else "Please log in again")
        call.session = session
    }

    /** Issues a new access token for the session that the refresh token names. */
    fun refresh(refreshToken: String?): String? {
        val session = refreshToken?.let { byRefresh[it] } ?: return null
        sessions.remove(session.token)
        val renewed = Session(session.user, randomToken(), session.refreshToken, now() + ACCESS_TTL)
        sessions[renewed.token] = renewed
        byRefresh[renewed.refreshToken] = renewed
        return renewed.token
    }

    // ---- codes ----

    fun sendCode(target: String, outbox: MutableMap<String, String>): String {
        codes.values.removeIf { it.target == target }
        val code = (0 until CODE_LENGTH).map { random.nextInt(10) }.joinToString("")
        val entry = Code(randomToken(), target, code, now() + CODE_TTL)
        codes[entry.keyUuid] = entry
        outbox[target] = code
        return entry.keyUuid
    }

    /** Checks a code for its target; wrong, expired or spent → 616. consume removes it once it matched. */
    fun checkCode(keyUuid: String, target: String, code: String, consume: Boolean) {
        val entry = codes[keyUuid]
        if (entry == null || entry.target != target || entry.expiresAt < now()) {
            throw Fail(616, "The verification code has expired, please ask for a new one")
        }
        if (entry.code != code.trim()) {
            if (++entry.attempts >= CODE_TRIES) codes.remove(keyUuid)
            throw Fail(616, "The verification code is wrong")
        }
        if (consume) codes.remove(keyUuid)
    }

    // ---- out ----

    /** A server command over IM: C2C custom element, desc "Command", data {"Command", "ExtraData"}. */
    fun command(to: String, name: String, extra: Map<String, Any?>) {
        val data = Http.toJson(linkedMapOf("Command" to name, "ExtraData" to extra))
        post { ImServer.sendCustom(SYSTEM_ACCOUNT, to, data, "Command") }
    }

    fun text(to: String, text: String) {
        post { ImServer.sendText(SYSTEM_ACCOUNT, to, text) }
    }

    fun roomEvent(roomUid: String, event: String, payload: Any?, receivers: Collection<String>) {
        val json = Http.toJson(payload)
        val to = receivers.toList()
        val listeners = roomListeners.toList()
        post { listeners.forEach { it.onRoomEvent(roomUid, event, json, to) } }
    }

    /** Nothing leaves a stopped server. */
    private fun post(task: () -> Unit) {
        if (!outbox.isShutdown) outbox.execute(task)
    }

    fun later(delayMillis: Long, lock: Any, work: () -> Unit) {
        timer.schedule({ synchronized(lock) { work() } }, delayMillis, TimeUnit.MILLISECONDS)
    }
}
