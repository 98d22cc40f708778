package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * @Classname CreateRoomData
 */
data class CreateRoomData(var allUuid: MutableList<String>,
                          var gameStatus: GameStatus,
                          var gameType: String,
                          var hostUserUuid: String,
                          var micUserUuid: MutableList<String>, var muteRule: MutableList<String>,
                          var name: String, var roomUid: String,
                          var myMuteUuid: MutableList<String>?,
                          var noteContent: String,
                          var ageLimit: String,
                          var visibilityType: String):BaseBean
