package app.common.base.module.voiceroom.events

/**
 * The sender of a room message or event: uuid, nickname and avatar url.
 */
class VoiceRoomMessage(
    val uuid: String?,
    val nickName: String?,
    val avatar: String?
)
