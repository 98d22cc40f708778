/*
 * Checks an emailed code against the server in one call and reports the outcome to a listener. On
 * a status error it first shows the server's message as a toast, then passes the code and message
 * on.
 */
package space.garlario.x.module.common.emailverify

import app.inject.LoadStateView
import app.util.Toaster
import app.network.di.NetRequest
import app.network.api.RoomApiHolder

class EmailVerifyHelper {

    interface VerifyListener {
        fun onSuccess()
        fun onFailure(code: Int, message: String)
    }

    /**
     * No-op base so callers can override only the callback they need.
     */
    open class EmptyVerifyListener : VerifyListener {
        override fun onSuccess() {}
        override fun onFailure(code: Int, message: String) {}
    }

    fun checkVerify(
        email: String,
        verifyCode: String,
        keyUuid: String,
        view: LoadStateView,
        listener: VerifyListener
    ) {
        val observable = RoomApiHolder.userAccountApi.verifyEmailCode(
            hashMapOf<String, Any>(
                "email" to email,
                "verifyCode" to verifyCode,
                "keyUuid" to keyUuid
            )
        )
        NetRequest.subscribeWithLoading(
            observable,
            view,
            onHandleSuccessCustom = {
                listener.onSuccess()
            },
            onHandleStatusError = {
                Toaster.showToast(it.msg)
                listener.onFailure(it.code, it.msg)
            }
        )
    }
}
