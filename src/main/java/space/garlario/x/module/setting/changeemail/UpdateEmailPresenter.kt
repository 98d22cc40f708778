/*
 * Asks the login API whether an email address is taken, shows the view's loading state during the
 * request, and passes true to the caller's callback when the address is free.
 */
package space.garlario.x.module.setting.changeemail

import app.inject.LoadStateView
import app.inject.provider.Component as Component2
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import javax.inject.Inject

class UpdateEmailPresenter @Inject constructor(private val view: LoadStateView) : Component2 {

    fun checkEmail(email: String, onResult: (Boolean) -> Unit) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.mLoginApi.checkEmail(email),
            view,
            {
                // data == 1 means the address is already in use
                onResult(it.data != 1)
            },
            {
            })
    }
}
