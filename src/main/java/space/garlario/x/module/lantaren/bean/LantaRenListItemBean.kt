/*
 * Describes one listed room: its host, users on the mic, name, uid, player counts and optional
 * extra fields.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class LantaRenListItemBean(
    val gameStatus: GameStatus?,
    val hostUser: LantaRenUser,
    val micUser: List<LantaRenUser>?,
    val name: String,
    val roomUid: String,
    val maxPlayer: Int,
    val currentPlayer: Int,
    val ageLimit: String?,
    val noteContent: String?,
    val gameType: String?
) : BaseBean
