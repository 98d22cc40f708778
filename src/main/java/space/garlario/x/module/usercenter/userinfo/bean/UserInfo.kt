/*
 * Holds a user's profile, tokens and account flags as a network bean, with checks for pending
 * deletion and guest status. Its companion maps between gender labels and uppercase codes in both
 * directions, reading both from string resources through AppContext on each call, so the matching
 * follows the current resource values.
 */
package space.garlario.x.module.usercenter.userinfo.bean

import app.util.AppContext
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R

data class UserInfo(
    val age: Int?,
    var avatarUrl: String?,
    val avatarStatus: String?,
    val birthday: String?,
    val id: Long?,
    val nickname: String?,
    val phoneNumber: String?,
    val sex: String?,
    var accessToken: String?,
    var refreshToken: String?,
    val uuid: String?,
    var email: String?,
    var emailStatus: String?,
    var userDeleteStatus: String,
    val regOpt: Boolean,
    val gameNickname: String?,
    val createTime: Long,
    val currentTime: Long,
    var userAccountStatusEnum: String?,
    var connectGameStatus: Boolean = false,
    var followerNumber: Int? = 0,
    var followingNumber: Int? = 0,
    var needNewbieGuide: Boolean = false
) : BaseBean {

    fun isDeleteApply(): Boolean {
        // Only the exact value DeleteReady counts as pending; any other status, including
        // different casing, does not.
        return "DeleteReady" == userDeleteStatus
    }

    /**
     * A null account status is not a guest.
     */
    val isGuest: Boolean
        get() = userAccountStatusEnum == "Guest"

    /**
     * 性别管理工具类
     */
    companion object {

        /**
         * A null or unknown label falls through to NobodyKnow, which toSexLabel in turn maps to
         * the not-say label.
         */
        fun toSexCode(gender: String?): String {
            return when (gender) {
                AppContext.getString2(R.string.girl) -> {
                    AppContext.getString2(R.string.uppercase_female)
                }
                AppContext.getString2(R.string.guy) -> {
                    AppContext.getString2(R.string.uppercase_male)
                }
                else -> {
                    "NobodyKnow"
                }
            }
        }

        fun toSexLabel(sex: String?): String {
            return when (sex) {
                AppContext.getString2(R.string.uppercase_female) -> {
                    AppContext.getString2(R.string.girl)
                }
                AppContext.getString2(R.string.uppercase_male) -> {
                    AppContext.getString2(R.string.guy)
                }
                else -> {
                    AppContext.getString2(R.string.gender_not_say)
                }
            }
        }

    }

}
