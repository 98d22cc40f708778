/*
 * Room detail fields carried as the data of RoomDetail, covering player counts, mic user uuids and
 * room settings.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * Only gameStatus and noteContent may be null; gameStatus is typed Any?, so its shape is not fixed
 * by this type.
 */
data class RoomDetailData(
    /** 年龄限制 */
    val ageLimit: String,

    /** 当前玩家 */
    val currentPlayer: Int,

    val gameStatus: Any?,
    val gameType: String,
    val hostUserUuid: String,
    val maxPlayer: Int,
    val micUserUuidList: List<String>,
    val name: String,
    val noteContent: String?,
    val roomUid: String,
    val status: String,
    val vacancyPlayer: Int,
    val visibilityType: String
) : BaseBean
