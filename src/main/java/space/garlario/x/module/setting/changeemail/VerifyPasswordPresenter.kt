/*
 * Sends the two requests of the password step as bodies built from string maps, and hands each
 * response bean back to the StatusView: password checks go to onResult, email updates to
 * onStatusChanged.
 */
package space.garlario.x.module.setting.changeemail

import app.im.status.presenter.StatusPresenterApi
import app.im.status.presenter.StatusView
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import javax.inject.Inject

class VerifyPasswordPresenter @Inject constructor(val view: StatusView) :
    StatusPresenterApi {
    override fun verifyPassword(password: String) {
        // The same handler is given for the first two callbacks, so the view receives the bean
        // from either path and decides by its code.
        NetRequest.subscribeWithLoading(RoomApiHolder.userAccountApi.checkPassword(
            NetRequest
                .createRequestBody(mapOf("password" to password))),
            view,
            {
                view.onResult(it)
            },
            {
                view.onResult(it)
            }, {}, false)
    }

    override fun changeEmail(email: String, keyUuid: String, verifyCode: String) {
        NetRequest.subscribeWithLoading(RoomApiHolder.userAccountApi.updateEmail(
            NetRequest
                .createRequestBody(
                    mapOf("email" to email,
                        "keyUuid" to keyUuid,
                        "verifyCode" to verifyCode))),
            view,
            {
                view.onStatusChanged(it)
            },
            {
                view.onStatusChanged(it)
            }, {}, false)
    }

}
