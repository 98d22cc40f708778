/*
 * Asks the login API whether an email is already registered and reports the outcome to the view as
 * a numeric code.
 */
package space.garlario.x.module.account.login.email

import app.account.login.LoginView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import javax.inject.Inject
import io.reactivex.Observable
import space.garlario.x.module.account.bean.CheckValidBean
import space.garlario.x.module.account.login.BaseLoginPresenter

class EmailActionPresenter @Inject constructor(
    view: LoginView
) : BaseLoginPresenter(view) {

    fun checkEmailExist(email: String) {
        val request: Observable<CheckValidBean> = RoomApiHolder.mLoginApi.checkEmail(email)
        // Success passes bean.data and failure passes the error's code, both through the view's
        // setTitleRes.
        NetRequest.subscribeWithLoading(request, view, { bean -> view.setTitleRes(bean.data) }, { view.setTitleRes(it.code) })
    }

}
