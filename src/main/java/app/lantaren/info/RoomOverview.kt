/*
 * Exposes a CreateRoomItem's name and the current gameNum value, which may be null.
 */
package app.lantaren.info

import app.home.viewitem.CreateRoomItem

class RoomOverview(val room: CreateRoomItem) {
    fun getTitle(): String {
        return room.name
    }

    fun getCount(): Int? {
        return room.gameNum.value
    }
}
