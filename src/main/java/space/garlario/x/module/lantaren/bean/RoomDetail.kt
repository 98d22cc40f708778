package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseStatusBean

/**
 * 房间详细信息
 *
 */
data class RoomDetail(
    val data: RoomDetailData
) : BaseStatusBean()
