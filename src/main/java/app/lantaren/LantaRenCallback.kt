package app.lantaren

import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import lantaren.agora.LantaRenEngine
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

    @JvmStatic
    fun isInRoom(): Boolean = roomId != null

    /**
     * Joins the room's voice channel as role; the room counts as entered once the engine reports
     * the join (code 0).
     */
    fun enterRoom(roomId: String, userId: String, token: String, role: Int, callback: RoomResultCallback?) {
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
