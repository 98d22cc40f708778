/*
 * Response body of the logout request, usable wherever BaseBean is expected.
 */
package space.garlario.x.module.setting

import space.garlario.library.network.base.BaseBean

data class LogoutBean(
    val code: Int,
    val `data`: Int,
    val msg: String,
    val success: Boolean
) :BaseBean
