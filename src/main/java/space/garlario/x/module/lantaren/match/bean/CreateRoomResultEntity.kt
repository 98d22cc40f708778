/*
 * Pairs the room data from an acknowledged room creation with the token fetched for that room.
 */
package space.garlario.x.module.lantaren.match.bean

import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.lantaren.bean.CreateRoomData

class CreateRoomResultEntity(
    val result: CreateRoomData,
    val token: String
) : BaseBean
