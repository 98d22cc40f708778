// Stand-in for the IM service's server side (not an SDK class): signs, connected clients, message delivery.
package imserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ImServer {

    /** A message as the IM server carries it: text, or a custom element (data, desc, ext); group: the group (room) it was said in. */
    data class Message @JvmOverloads constructor(
        val id: String,
        val from: String,
        val to: String,
        val text: String? = null,
        val customData: ByteArray? = null,
        val customDesc: String? = null,
        val customExt: String? = null,
        val time: Long = System.currentTimeMillis() / 1000,
        val group: String? = null
    )

    /** A logged-in client; the IM SDK stand-in registers one per login. */
    interface Client {
        fun onMessage(message: Message)
        fun onForceOffline()
    }

    data class Profile(val userId: String, val nickname: String, val avatarUrl: String, val gender: Int = 0)

    private val signs = ConcurrentHashMap<String, String>()
    private val clients = ConcurrentHashMap<String, Client>()
    private val offline = ConcurrentHashMap<String, CopyOnWriteArrayList<Message>>()
    private val profiles = ConcurrentHashMap<String, Profile>()
    /** Room groups: the members that the backend's last event of the room went to. */
    private val groups = ConcurrentHashMap<String, List<String>>()

    init {
        // The backend's room events reach the room's members as custom messages of the room's group, desc = the event.
        backend.Backend.addRoomEventListener { roomUid, event, json, receivers ->
            groups[roomUid] = receivers
            receivers.forEach { send(Message(UUID.randomUUID().toString(), "admin", it, customData = json.toByteArray(), customDesc = event, group = roomUid)) }
        }
    }

    /** A message said in a group goes to its other members. */
    fun sendToGroup(message: Message) {
        val group = message.group ?: return
        groups[group]?.filter { it != message.from }?.forEach { send(message.copy(to = it)) }
    }

    /** The backend issues the sign with which a user logs in to IM. */
    fun issueSign(userId: String): String = UUID.randomUUID().toString().also { signs[userId] = it }

    fun checkSign(userId: String, sign: String?): Boolean = sign != null && signs[userId] == sign

    /** Connects a client; a second login of the same user forces the first one offline. */
    fun connect(userId: String, sign: String?, client: Client): Boolean {
        if (!checkSign(userId, sign)) return false
        clients.put(userId, client)?.takeIf { it !== client }?.onForceOffline()
        offline.remove(userId)?.forEach { client.onMessage(it) }
        return true
    }

    fun disconnect(userId: String, client: Client) {
        clients.remove(userId, client)
    }

    fun isOnline(userId: String) = clients.containsKey(userId)

    /** Delivers to the receiver now, or when it next connects. */
    fun send(message: Message) {
        val client = clients[message.to]
        if (client != null) client.onMessage(message)
        else offline.getOrPut(message.to) { CopyOnWriteArrayList() }.add(message)
    }

    fun sendText(from: String, to: String, text: String) =
        send(Message(UUID.randomUUID().toString(), from, to, text = text))

    fun sendCustom(from: String, to: String, data: String, desc: String, ext: String? = null) =
        send(Message(UUID.randomUUID().toString(), from, to, customData = data.toByteArray(), customDesc = desc, customExt = ext))

    fun putProfile(profile: Profile) {
        profiles[profile.userId] = profile
    }

    fun profile(userId: String): Profile? = profiles[userId]

    /** Forgets everything (a fresh server). */
    fun reset() {
        signs.clear(); clients.clear(); offline.clear(); profiles.clear(); groups.clear()
    }
}
