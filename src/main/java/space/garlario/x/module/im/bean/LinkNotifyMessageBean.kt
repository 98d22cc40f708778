/*
 * Carries notification content, with a button label and app URL that may be null.
 */
package space.garlario.x.module.im.bean

import space.garlario.library.network.base.BaseBean

data class LinkNotifyMessageBean(
    val content: String,
    val btnText: String?,
    val appUrl: String?
) : BaseBean
