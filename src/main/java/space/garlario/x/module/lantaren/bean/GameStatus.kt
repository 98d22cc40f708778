/*
 * Describes a game's full live status as a BaseBean: host, mic list, role colours and lives,
 * switch and mode details, and language.
 */
package space.garlario.x.module.lantaren.bean

import java.util.HashMap

import space.garlario.library.network.base.BaseBean

/**
 * Unlike GameInfo, roleUuid here is never null, while switchInfo and modeStatus may be null.
 */
data class GameStatus(
    var code: String,
    var gamePlaying: Boolean,
    var gameStep: String,
    var hostUuid: String,
    var imCover: Boolean,
    var map: String,
    var micList: List<Mic>,
    var mode: String,
    var region: String,
    var roleColor: RoleColor,
    var roleLife: RoleLife,
    var roleUuid: HashMap<String, String>,
    var type: String,
    val switchInfo: SwitchInfo?,
    val language: String,
    var modeStatus: ModeStatus?
) : BaseBean
