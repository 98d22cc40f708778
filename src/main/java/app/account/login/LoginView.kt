/*
 * Load-state view the login screen implements: it shows messages, titles, toasts and loading,
 * enables the button, reacts to a channel change and exposes its hosting login activity, which may
 * be null.
 */
package app.account.login

import app.inject.LoadStateView
import space.garlario.x.module.account.login.BaseLoginActivity
import space.garlario.x.module.account.login.LoginChannel

interface LoginView : LoadStateView {

    fun setMessage(message: String)

    fun setButtonEnabled(enabled: Boolean)

    fun setTitleRes(titleRes: Int)

    fun setLoading(loading: Boolean)

    fun onChannelChanged(enabled: Boolean, channel: LoginChannel)

    fun showToast(messageRes: Int)

    fun getLoginActivity(): BaseLoginActivity?


}
