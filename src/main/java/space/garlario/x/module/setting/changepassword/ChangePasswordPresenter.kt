/*
 * Sends password requests for the settings screen. showMessageError posts the current password to
 * the account API's checkPassword endpoint, and sendMessage posts the current, new and
 * confirmation passwords to updatePassword. Each method builds a request body from a map, then
 * hands the call, with the injected StatusCallback, to NetRequest.subscribeWithLoading, which
 * reports the response bean to that view.
 */
package space.garlario.x.module.setting.changepassword

import app.im.status.view.StatusCallback
import app.im.status.view.StatusViewApi
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.library.network.base.BaseStatusBean
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
    val view: StatusCallback) : StatusViewApi {
    override fun showMessageError(password: String?) {
        val body = NetRequest.createRequestBody(
            mapOf(
                "password" to password
            )
        )
        // Both the custom-success and status-error results go to view.onFailure with the bean; the
        // error handler is empty, so the view gets no callback for those errors, and loading is
        // false.
        NetRequest.subscribeWithLoading(RoomApiHolder.userAccountApi.checkPassword(body),
            view,
            onHandleSuccessCustom = { bean -> view.onFailure(bean) },
            onHandleStatusError = { bean: BaseStatusBean -> view.onFailure(bean) },
            onHandleError = {},
            loading = false
        )
    }

    override fun sendMessage(
        password: String?,
        newPassword: String?,
        confirmPassword: String?,
    ) {
        // The confirmation value goes out under the key confirmPwd.
        val body = NetRequest.createRequestBody(mapOf(
            "password" to password,
            "newPassword" to newPassword,
            "confirmPwd" to confirmPassword
        ))
        NetRequest.subscribeWithLoading(RoomApiHolder.userAccountApi.updatePassword(body),
            view,
            onHandleSuccessCustom = { bean -> view.onSuccess(bean) },
            onHandleStatusError = { bean: BaseStatusBean -> view.onSuccess(bean) },
            onHandleError = {},
            loading = false
        )
    }
}
