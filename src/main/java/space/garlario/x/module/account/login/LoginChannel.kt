/*
 * Sign-in methods that callers pass to onChannelChanged, together with the checked flag.
 */
package space.garlario.x.module.account.login

enum class LoginChannel {
    PHONE, FACEBOOK, GOOGLE, LINE, EMAIL, TWITTER, GUEST, SNAPCHAT
}
