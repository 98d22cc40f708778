package app.common.base.module.voiceroom.events

/**
 * What happens in a voice room: its events and messages, its members, voice levels, and the user
 * being put out of it.
 */
interface VoiceRoomListener {
    fun onErrorCode(code: Int)

    /**
     * A room event by name; uuid carries the event's JSON payload, message its sender.
     */
    fun onRoomEvent(event: String?, uuid: String?, message: VoiceRoomMessage?)

    fun onVolumeChanged(roomId: String?, uid: Int, volume: Int)

    fun onUserEnter(roomId: String?, uuid: String?)

    fun onUserLeave(roomId: String?, uuid: String?)

    fun onUserUpdate(roomId: String?, uuid: String?)

    fun onRoomClosed(roomId: String?)

    fun onCustomEvent(roomId: String?, uuid: String?, event: String?, data: String?)

    fun onMessageReceived(message: VoiceRoomMessage?)

    fun onMessageSent(message: VoiceRoomMessage?)

    fun onMembersUpdated(members: List<VoiceRoomMember>?)

    fun onRoomDetailUpdated(detail: VoiceRoomDetail?)

    /** The user was put out of the room. */
    fun kickOutUser()

    fun onUserSigExpired()

    /** The voice token will expire soon. */
    fun onTokenWillExpire()

    /** The voice level of a user, 0 to 255. */
    fun updateMicState(uid: String?, volume: Int)

    /** A text message said in the room by the sender in message. */
    fun sendTextMessage(text: String?, message: VoiceRoomMessage?)
}
