package app.account.login

import android.content.Intent
import app.inject.provider.Component as Provider

/**
 * Receives login outcomes: saved credentials, step changes, loading state and error codes.
 */
interface LoginResultView : Provider {

    fun setLoginType(loginType: Int)

    fun saveLoginInfo(account: String, token: String, extra: String, type: Int)

    fun setStep(step: Int)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun setAgreed(agreed: Boolean)

    fun showLoading()

    fun hideLoading()

    fun finishLogin()

    fun showErrorCode(code: Int)

}
