/*
 * Plain bean holding a nullable name, avatar, token and refresh token.
 */
package space.garlario.x.module.account.bean

import space.garlario.library.network.base.BaseBean

data class KeepUserInfo(val name: String?, val avatar: String?, val token: String?, val refreshToken: String?) : BaseBean
