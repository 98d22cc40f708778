/*
 * Reply to leaving a room: a success flag and where to go next.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseStatusBean

data class LeaveRoom(
    val data: Boolean,
    var to: DestinationType
) : BaseStatusBean()
