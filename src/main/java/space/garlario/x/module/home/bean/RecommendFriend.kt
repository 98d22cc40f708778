package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseBean

data class RecommendFriend(
    val age: Int,
    val avatarUrl: String,
    val birthday: String,
    val createTime: String,
    val description: String,
    val nickname: String,
    val sex: String,
    val userRoomStatus: UserRoomStatus?,
    val uuid: String,
    var tag: String,
) : BaseBean {

    companion object {

        /**
         * Placeholder entry with every field empty, zero or null; only tag is set, to "ADD".
         */
        fun createPlaceholder(): RecommendFriend {
            return RecommendFriend(
                0, "", "", "", "", "", "",
                null, "", "ADD"
            )
        }
    }
}
