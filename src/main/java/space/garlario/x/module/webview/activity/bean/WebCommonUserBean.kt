/*
 * Holds a user profile in the shape handed to web pages. It is built from UserInfo by a JSON round
 * trip and turned back into a JSON string by toJson.
 */
package space.garlario.x.module.webview.activity.bean

import app.account.nav.JsonUtil
import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

class WebCommonUserBean : BaseBean {
    var age: Int? = null
    var avatarUrl: String? = null
    var birthday: String? = null
    var connectGameStatus: Boolean = false
    var gameNickname: String? = null
    var nickname: String? = null
    var phoneNumber: String? = null
    var sex: String? = null
    var userDeleteStatus: String? = null
    var uuid: String? = null
    /**
     * Counts and timestamps start at 0, while the other nullable fields start at null.
     */
    var createTime: Long? = 0
    var followingNumber: Int? = 0
    var followerNumber: Int? = 0
    var currentTime: Long? = 0
    var regOpt: Boolean? = null

    companion object {
        /**
         * The conversion goes through JSON, so only fields whose serialized names match between
         * UserInfo and this class carry over.
         */
        fun fromUserInfo(bean: UserInfo): WebCommonUserBean {
            return JsonUtil.fromJson2(JsonUtil.toJson2(bean), WebCommonUserBean::class.java)
        }

        fun toJson(bean: WebCommonUserBean): String {
            return JsonUtil.toJson2(bean)
        }
    }

}
