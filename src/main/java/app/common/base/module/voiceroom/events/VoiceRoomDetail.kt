package app.common.base.module.voiceroom.events

/**
 * The details of a voice room (VoiceRoomListener.onRoomDetailUpdated).
 */
class VoiceRoomDetail
