package app.lantaren.info

import app.home.viewitem.RoomItem
import space.garlario.x.module.lantaren.LantaRenActivity

class LantaRenItem(val room: RoomItem) {
    val code: String
        get() = this.room.getAgeLimit()

    val displayName: String
        get() = this.room.getMap()

    val groupcode: String
        get() = this.room.getName()

    val isFree: Boolean = this.room.getGameType() == LantaRenActivity.RoomType.Common.name

    val isLocked: Boolean
        get() = false

    val isOpenSea: Boolean
        get() = this.isLocked || this.code == "Any"

    val isPopular: Boolean
        get() = this.isFree

    val localImAvatar: String = this.room.getLanguage()

    // "current / maximum" member count
    val countText: String
        get() = "${getMemberCount()} / ${getMaxCount()}"

    val displayCount: String
        get() = this.countText

    val roomUid: String
        get() = this.room.getRoomUid()

    val imGroupId: String
        get() = this.room.getImGroupId()

    fun getMemberCount(): Int {
        return this.room.getGameNum()
    }

    fun getMaxCount(): Int {
        return this.room.getMaxNum()
    }

    fun getLocalGroupNumber(): String {
        return this.room.getGroupNumber()
    }

    fun getLocalOwnerId(): String {
        return this.room.getOwnerId()
    }
}
