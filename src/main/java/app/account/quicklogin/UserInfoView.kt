package app.account.quicklogin

import app.inject.LoadStateView
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

interface UserInfoView : LoadStateView {

    /**
     * Receives the loaded user info together with a size value.
     */
    fun showUserInfo(size: Int, info: UserInfo)

    fun showNickname(nickname: String)
}
