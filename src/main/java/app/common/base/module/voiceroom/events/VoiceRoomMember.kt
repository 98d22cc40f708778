package app.common.base.module.voiceroom.events

/**
 * A member of a voice room (VoiceRoomListener.onMembersUpdated).
 */
class VoiceRoomMember
