/*
 * Wraps a user's room status in a status-bearing response: exist, an optional uid and optional
 * RoomInfo.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean
import space.garlario.library.network.base.BaseStatusBean

data class UserRoomStatusEntity(
    val data: UserRoomStatusBean
) : BaseStatusBean() {
    data class UserRoomStatusBean(
        val exist: Boolean,
        val roomUid: String?,
        val roomDto: RoomInfo?
    ): BaseBean
}
