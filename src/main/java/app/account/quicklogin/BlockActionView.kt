package app.account.quicklogin

import app.inject.provider.Component as Provider

/**
 * The quick-login presenter: asks for the IM sign, or loads the stored user's info with its token.
 */
interface BlockActionView : Provider {

    fun getImSign()

    fun getUserInfo(token: String?)
}
