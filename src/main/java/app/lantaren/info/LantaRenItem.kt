/*
 * Adapts a RoomItem for display by mapping each property to one of its fields. Most properties are
 * getters that read the room on every access. isFree and localImAvatar are read only once, at
 * construction.
 */
package app.lantaren.info

import app.home.viewitem.RoomItem
import space.garlario.x.module.lantaren.LantaRenActivity

class LantaRenItem(val room: RoomItem) {
    val code: String
        get() = this.room.ageLimit

    val displayName: String
        get() = this.room.map

    val groupcode: String
        get() = this.room.name

    val isFree: Boolean = this.room.gameType == LantaRenActivity.RoomType.Common.name

    val isLocked: Boolean
        get() = false

    /**
     * isLocked is always false, so this is true only when code equals "Any".
     */
    val isOpenSea: Boolean
        get() = this.isLocked || this.code == "Any"

    val isPopular: Boolean
        get() = this.isFree

    val localImAvatar: String = this.room.language

    // "current / maximum" member count
    val countText: String
        get() = "${getMemberCount()} / ${getMaxCount()}"

    /**
     * Returns the same text as countText; for example, 3 members out of 8 gives "3 / 8".
     */
    val displayCount: String
        get() = this.countText

    val roomUid: String
        get() = this.room.roomId

    val imGroupId: String
        get() = this.room.roomId

    fun getMemberCount(): Int {
        return this.room.gameNum
    }

    fun getMaxCount(): Int {
        return this.room.maxPlayer
    }

    fun getLocalGroupNumber(): String {
        return this.room.region
    }

    fun getLocalOwnerId(): String {
        return this.room.mode
    }
}
