/*
 * Turns a LantaRenListItemBean into an immutable RoomList entry. fromLantaRen copies the room id,
 * name, host avatar and player counts directly. Missing region, mode, map, language and age limit
 * become empty strings, while gameType and noteContent stay nullable. The avatar row and game
 * count are both taken from the mic user list.
 */
package app.home.viewitem

import space.garlario.x.module.home.bean.ViewType
import space.garlario.x.module.lantaren.bean.LantaRenListItemBean

data class RoomItem(
    val roomId: String,
    val name: String,
    val region: String,
    val mode: String,
    val map: String,
    val avatar: String,
    val gameNum: Int,
    val language: String,
    val maxPlayer: Int,
    val currentPlayer: Int,
    val ageLimit: String,
    val avatars: List<String>,
    val gameType: String?,
    val noteContent: String?,
) : ViewItem(ViewType.RoomList) {


    companion object RoomItemFactory {
        fun fromLantaRen(itemBean: LantaRenListItemBean): RoomItem {
            // avatars of everyone on the mic except the host
            val miscUser = itemBean.micUser?.filter {
                it?.uuid != itemBean.hostUser.uuid
            }?.map { it?.avatarUrl ?: "" } ?: ArrayList<String>()

            val roomId = itemBean.roomUid
            val name = itemBean.name

            val gameStatus = itemBean.gameStatus

            val region = gameStatus?.region.orEmpty()
            val mode = gameStatus?.mode.orEmpty()
            val map = gameStatus?.map.orEmpty()

            val avatar = itemBean.hostUser.avatarUrl

            // Counts every mic entry, including the host and null entries, so in the example above
            // gameNum is 3 while avatars has 2 items.
            val gameNum = (itemBean.micUser?.size ?: 0)

            val language = gameStatus?.language.orEmpty()

            val maxPlayer = itemBean.maxPlayer
            val currentPlayer = itemBean.currentPlayer
            val ageLimit = itemBean.ageLimit.orEmpty()
            val avatars = miscUser
            val gameType = itemBean.gameType
            val noteContent = itemBean.noteContent

            return RoomItem(
                roomId,
                name,
                region,
                mode,
                map,
                avatar,
                gameNum,
                language,
                maxPlayer,
                currentPlayer,
                ageLimit,
                avatars,
                gameType,
                noteContent
            )
        }
    }

    /**
     * The label reads Room, and it lists every field in constructor order.
     */
    override fun toString(): String {
        return "Room(roomId=$roomId, name=$name, region=$region, mode=$mode, map=$map, avatar=$avatar" +
            ", gameNum=$gameNum, language=$language, maxPlayer=$maxPlayer, currentPlayer=$currentPlayer, ageLimit=$ageLimit" +
            ", avatars=$avatars, gameType=$gameType, noteContent=$noteContent)"
    }
}
