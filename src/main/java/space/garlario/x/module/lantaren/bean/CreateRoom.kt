package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseStatusBean

/**
 * @Classname CreateRoom
 */
data class CreateRoom(val data: CreateRoomData): BaseStatusBean()
