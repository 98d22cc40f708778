package app.client.core.module.home.conversation.roomlist

/**
 * A tap on the room list's create-room entry (fragment_home_item).
 */
interface CreateRoomClickListener {
    fun onCreateRoomClick()
}
