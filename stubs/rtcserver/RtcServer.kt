// Stand-in for the voice service's server side (not an SDK class): channels, who is in each, who sends audio, what each microphone picks up.
package rtcserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object RtcServer {

    /** A connected client (the engine stand-in); told what the other members of its channel do. */
    interface Client {
        fun onBroadcasterJoined(uid: Int)
        fun onBroadcasterLeft(uid: Int, becameAudience: Boolean)
        fun onAudioStateChanged(uid: Int, sending: Boolean)
    }

    class Member(val uid: Int, val client: Client?, var broadcaster: Boolean, var muted: Boolean) {
        val sending: Boolean get() = broadcaster && !muted
    }

    private val channels = HashMap<String, LinkedHashMap<Int, Member>>()
    private val micLevels = ConcurrentHashMap<Int, Int>()

    private class Token(val channel: String, val uid: Int, val expiresAt: Long)
    private val tokens = ConcurrentHashMap<String, Token>()

    /** A voice token that lets [uid] into [channel] for [lifetimeMs] (what the app's backend hands out). */
    fun issueToken(channel: String, uid: Int, lifetimeMs: Long): String =
        UUID.randomUUID().toString().replace("-", "").also { tokens[it] = Token(channel, uid, System.currentTimeMillis() + lifetimeMs) }

    /** Ms that [token] still lets [uid] into [channel] (0 or less: expired); null when it was not issued for them. */
    fun tokenLifeLeft(token: String?, channel: String, uid: Int): Long? {
        val t = tokens[token ?: return null] ?: return null
        return if (t.channel == channel && t.uid == uid) t.expiresAt - System.currentTimeMillis() else null
    }

    /** Joins [uid] to [channel] (a user without [client] stands for another device). Null when the uid is already in it. */
    @Synchronized
    fun join(channel: String, uid: Int, client: Client?, broadcaster: Boolean, muted: Boolean): List<Member>? {
        val members = channels.getOrPut(channel) { LinkedHashMap() }
        if (members.containsKey(uid)) return null
        val others = members.values.toList()
        val member = Member(uid, client, broadcaster, muted)
        members[uid] = member
        if (broadcaster) others.forEach { o ->
            o.client?.onBroadcasterJoined(uid)
            if (member.sending) o.client?.onAudioStateChanged(uid, true)
        }
        return others
    }

    @Synchronized
    fun leave(channel: String, uid: Int) {
        val members = channels[channel] ?: return
        val member = members.remove(uid) ?: return
        if (members.isEmpty()) channels.remove(channel)
        if (member.broadcaster) members.values.forEach { it.client?.onBroadcasterLeft(uid, false) }
    }

    @Synchronized
    fun setBroadcaster(channel: String, uid: Int, broadcaster: Boolean) {
        val member = channels[channel]?.get(uid) ?: return
        if (member.broadcaster == broadcaster) return
        val wasSending = member.sending
        member.broadcaster = broadcaster
        others(channel, uid).forEach { o ->
            if (broadcaster) o.client?.onBroadcasterJoined(uid) else o.client?.onBroadcasterLeft(uid, true)
            if (wasSending != member.sending) o.client?.onAudioStateChanged(uid, member.sending)
        }
    }

    @Synchronized
    fun setMuted(channel: String, uid: Int, muted: Boolean) {
        val member = channels[channel]?.get(uid) ?: return
        val wasSending = member.sending
        member.muted = muted
        if (wasSending != member.sending) others(channel, uid).forEach { it.client?.onAudioStateChanged(uid, member.sending) }
    }

    @Synchronized
    fun members(channel: String): List<Member> = channels[channel]?.values?.toList() ?: emptyList()

    /** What the microphone of [uid] picks up, 0..255 (a test speaks through it); heard only while that user sends. */
    fun setMicLevel(uid: Int, level: Int) {
        micLevels[uid] = level.coerceIn(0, 255)
    }

    fun micLevel(uid: Int): Int = micLevels[uid] ?: 0

    private fun others(channel: String, uid: Int) = channels[channel]?.values?.filter { it.uid != uid } ?: emptyList()
}
