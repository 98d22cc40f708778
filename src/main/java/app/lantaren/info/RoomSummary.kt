/*
 * Exposes a ChatRoomItem's name and the current gameNum value, which may be null.
 */
package app.lantaren.info

import app.home.viewitem.ChatRoomItem

class RoomSummary(val room: ChatRoomItem) {
    fun getTitle(): String {
        return room.name
    }

    fun getCount(): Int? {
        return room.gameNum.value
    }
}
