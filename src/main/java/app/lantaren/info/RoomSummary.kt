package app.lantaren.info

import app.home.viewitem.ChatRoomItem

class RoomSummary(val room: ChatRoomItem) {
    fun getTitle(): String {
        return room.getName()
    }

    fun getCount(): Int? {
        return room.getGameNum().value
    }
}
