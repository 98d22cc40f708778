/*
 * Response extending BaseStatusBean, whose data holds one CreateRoomAreaData.
 */
package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseStatusBean

data class CreateRoomArea(
    val data: CreateRoomAreaData
):BaseStatusBean()
