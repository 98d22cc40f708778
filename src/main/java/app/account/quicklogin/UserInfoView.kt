package app.account.quicklogin

import app.inject.LoadStateView
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

interface UserInfoView : LoadStateView {

    /**
     * Receives the status code of the user-info request and its data (null on failure).
     */
    fun showUserInfo(code: Int, data: UserInfo?)

    fun showNickname(nickname: String)
}
