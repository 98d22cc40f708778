package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.lantaren.bean.RoomInfo

/**
 * 已经所在房间的信息
 */
data class UserRoomStatus(
    val exist: Boolean,
    val roomDto: RoomInfo,
    val roomUid: String,
    val uuid: String
) : BaseBean
