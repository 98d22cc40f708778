/*
 * Contract for the login screen's actions: guest, phone-code, Facebook, Google and Snapchat
 * sign-in, plus forwarding activity results, fetching the IM sign and finishing the login.
 */
package app.account.login

import android.content.Intent
import app.inject.provider.Component as Provider

interface LoginResultView : Provider {

    fun guestLogin(loginType: Int)

    fun login(keyUuid: String, phoneNum: String, verifyCode: String, registerEntry: Int)

    fun facebookLogin(registerEntry: Int)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun getImSign(isNewRegistration: Boolean)

    fun showLoading()

    fun snapChatLogin()

    fun finishLogin()

    fun googleLogin(registerEntry: Int)

}
