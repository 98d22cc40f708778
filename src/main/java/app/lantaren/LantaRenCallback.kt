package app.lantaren

import android.os.Handler
import android.os.Looper
import app.common.base.module.voiceroom.events.VoiceRoomListener
import app.common.base.module.voiceroom.events.VoiceRoomMessage
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import io.agora.rtc.IRtcEngineEventHandler
import lantaren.agora.LantaRenEngine
import lantaren.agora.VoiceEngineListener
import lantaren.log.LantaRenLog
import lantaren.log.RoomResultCallback

/**
 * The voice room the user is in: its voice channel on LantaRenEngine, its text channel the IM
 * group named after the room.
 */
object LantaRenCallback {

    /**
     * The room whose channel was joined; null outside a room.
     */
    private var roomId: String? = null

    /**
     * The room being entered or in: its group's messages go to the listener.
     */
    private var groupId: String? = null

    private var listener: VoiceRoomListener? = null

    @JvmStatic
    fun isInRoom(): Boolean = roomId != null

    /**
     * The screen that shows the room: it gets the room's events and texts (from the room's IM
     * group) and the voice levels (from the engine).
     */
    fun setListener(listener: VoiceRoomListener?) {
        this.listener = listener
        LantaRenEngine.getInstance().setListener(if (listener == null) null else engineListener)
        TIMManager.getInstance().removeMessageListener(groupListener)
        if (listener != null) TIMManager.getInstance().addMessageListener(groupListener)
    }

    /**
     * A custom element of the room's group is a room event (desc the event, data its JSON); a text
     * element is said in the room.
     */
    private val groupListener = TIMMessageListener { list ->
        for (message in list) {
            val conversation = message.conversation
            if (conversation.type != TIMConversationType.Group || conversation.peer != groupId || message.isSelf) continue
            val element = message.getElement(0)
            if (element is TIMCustomElem) {
                listener?.onRoomEvent(element.desc, String(element.data), VoiceRoomMessage(message.sender, null, null))
            } else if (element is TIMTextElem) {
                message.getSenderProfile(object : TIMValueCallBack<TIMUserProfile> {
                    override fun onError(code: Int, desc: String) {
                        listener?.sendTextMessage(element.text, VoiceRoomMessage(message.sender, null, null))
                    }

                    override fun onSuccess(profile: TIMUserProfile) {
                        listener?.sendTextMessage(element.text, VoiceRoomMessage(message.sender, profile.nickName, profile.faceUrl))
                    }
                })
            }
        }
        false
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val engineListener = object : VoiceEngineListener {
        override fun onEngineError(error: Int) {
            mainHandler.post { listener?.onErrorCode(error) }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

        override fun onAudioVolume(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int) {
            mainHandler.post { speakers.forEach { listener?.updateMicState(it.uid.toString(), it.volume) } }
        }

        override fun onUserEnter(userId: String) {
            mainHandler.post { listener?.onUserEnter(roomId, userId) }
        }

        override fun onUserExit(userId: String) {
            mainHandler.post { listener?.onUserLeave(roomId, userId) }
        }

        override fun onRemoteAudioState(userId: String, state: Int, reason: Int) {}

        override fun onTokenWillExpire() {
            mainHandler.post { listener?.onTokenWillExpire() }
        }
    }

    /**
     * Joins the room's voice channel as role; the room counts as entered once the engine reports
     * the join (code 0).
     */
    fun enterRoom(roomId: String, userId: String, token: String, role: Int, callback: RoomResultCallback?) {
        groupId = roomId
        LantaRenEngine.getInstance().enterRoom(roomId, userId, token, "", role) { code, msg ->
            if (code == 0) {
                this.roomId = roomId
            }
            callback?.onResult(code, msg)
        }
    }

    /**
     * Leaves the voice channel and the room.
     */
    @JvmStatic
    fun release() {
        LantaRenLog.logInfo("LantaRenCallback", "release, room id:$roomId")
        roomId = null
        groupId = null
        LantaRenEngine.getInstance().exitRoom(null)
    }

    /**
     * Says text in the room's IM group; callback gets 0 once the IM server took it, else the IM
     * error code (-1 outside a room).
     */
    fun sendMessage(text: String, callback: RoomResultCallback?) {
        val room = roomId
        if (room == null) {
            callback?.onResult(-1, "send message fail, not in a room.")
            return
        }
        val message = TIMMessage()
        message.addElement(TIMTextElem().apply { setText(text) })
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room)
            .sendMessage(message, object : TIMValueCallBack<TIMMessage> {
                override fun onError(code: Int, desc: String) {
                    callback?.onResult(code, desc)
                }

                override fun onSuccess(t: TIMMessage) {
                    callback?.onResult(0, "send message success.")
                }
            })
    }

    /**
     * Mutes or unmutes the user's own voice in the room; outside a room there is no voice to mute.
     */
    fun setMicMuted(mute: Boolean) {
        if (isInRoom()) {
            LantaRenEngine.getInstance().muteLocalAudio(mute)
        }
    }
}
