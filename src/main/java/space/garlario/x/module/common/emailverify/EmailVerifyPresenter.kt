/*
 * Sends the three email requests of the verify screen and hands each outcome to the view as a
 * single value. emailVerify must succeed first, since its data is the key that bindEmail and
 * checkVerifyCode send with the typed code. bindEmail and checkVerifyCode pass either the response
 * data or the error code to the same callback. The view therefore tells success from failure by
 * value alone.
 */
package space.garlario.x.module.common.emailverify

import app.account.login.LoginView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import javax.inject.Inject
import space.garlario.x.module.account.login.BaseLoginPresenter

class EmailVerifyPresenter @Inject constructor(view: LoginView) : BaseLoginPresenter(view) {

    fun bindEmail(email: String, keyUuid: String, verifyCode: String) {
        val body = NetRequest.createRequestBody(
            mapOf(
                "email" to email, "keyUuid" to keyUuid,
                "verifyCode" to verifyCode, "needCheck" to true
            )
        )
        val observable = RoomApiHolder.mLoginApi.changeEmail(body)
        NetRequest.subscribeWithLoading(
            observable,
            view,
            onHandleSuccessCustom = {
                view.setTitleRes(it.data)
            },
            onHandleStatusError = {
                view.setTitleRes(it.code)
            }
        )
    }

    fun checkVerifyCode(email: String, keyUuid: String, verifyCode: String) {
        val body = NetRequest.createRequestBody(
            mapOf(
                "email" to email, "keyUuid" to keyUuid,
                "verifyCode" to verifyCode
            )
        )
        val observable = RoomApiHolder.mLoginApi.verifyEmailChange(body)
        NetRequest.subscribeWithLoading(
            observable,
            view,
            onHandleSuccessCustom = {
                view.showToast(it.data)
            },
            onHandleStatusError = {
                view.showToast(it.code)
            }
        )
    }

    fun emailVerify(email: String) {
        val data = NetRequest.createRequestBody(
            mapOf(
                "email" to email,
            )
        )
        val observable = RoomApiHolder.mLoginApi.sendEmailCode(data)
        // A failed send disables the view's button and never calls setMessage, so no key is stored
        // for submit.
        NetRequest.subscribeWithLoading(
            observable,
            view,
            onHandleSuccessCustom = {
                view.setMessage(it.data)
            },
            onHandleStatusError = {
                view.setButtonEnabled(false)
            }
        )
    }

}
