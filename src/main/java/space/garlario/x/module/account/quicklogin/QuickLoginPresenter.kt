/*
 * Runs the quick-login network calls and reports their results to UserInfoView. getUserInfo
 * reports 200 with the data on success, and the error's code with null from either failure
 * callback. getImSign hands the signature to showNickname or shows the register_fail toast.
 */
package space.garlario.x.module.account.quicklogin

import javax.inject.Inject

import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication

import app.account.quicklogin.BlockActionView
import app.account.quicklogin.UserInfoView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.util.Toaster

class QuickLoginPresenter @Inject constructor(val view: UserInfoView) : BlockActionView {

    override fun getImSign() {
        NetRequest.subscribeWithLoading(RoomApiHolder.mImApi.imSign, view, {
            view.showNickname(it.data)
        }, {
            Toaster.showToast(FunPlusApplication.getAppContext().getString(R.string.register_fail))

        })
    }

    override fun getUserInfo(token: String?) {
        NetRequest.subscribeWithLoading(RoomApiHolder.mUserApi.getUserInfoByToken(token), view, {
            view.showUserInfo(200, it.data)
        }, {
            view.showUserInfo(it.code, null)
        }, {
            view.showUserInfo(it.code, null)
        })
    }

}
