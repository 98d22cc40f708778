/*
 * Carries one game's code, play flag, step, map, mode and region as a BaseBean; the role map and
 * previous room may be null.
 */
package space.garlario.x.module.lantaren.bean

import java.util.HashMap

import space.garlario.library.network.base.BaseBean

data class GameInfo(
    var code: String,
    var gamePlaying: Boolean,
    var gameStep: String,
    var map: String,
    var mode: String,
    var region: String,
    var roleUuid: HashMap<String, String>?,
    var previousRoom: String?,
) : BaseBean
