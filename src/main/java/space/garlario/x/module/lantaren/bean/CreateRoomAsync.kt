package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseStatusBean

/**
 * @Classname CreateRoomAsync
 */
data class CreateRoomAsync(val data: String): BaseStatusBean()
