package app.client.core.module.voiceroom.create

/**
 * The listener of the create-room screen (fragment_create_voice_room): its close button, plus the
 * choices of the form that it hands on to the included create_voice_room.
 */
interface CreateRoomListener : app.lantaren.create.CreateRoomListener {
    fun close()
}
