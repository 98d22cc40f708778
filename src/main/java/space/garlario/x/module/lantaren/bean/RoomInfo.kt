/*
 * Holds a room's settings; every field except icon is var, so callers may change them.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class RoomInfo(
    var gameType: String,
    var name: String,
    var roomUid: String,
    var noteContent: String?,
    var ageLimit: String,
    var visibilityType: String,
    val icon: String
) : BaseBean
