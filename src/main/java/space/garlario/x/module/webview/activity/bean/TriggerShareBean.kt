/*
 * Share request carrying a type, a link and text.
 */
package space.garlario.x.module.webview.activity.bean

import space.garlario.library.network.base.BaseBean

class TriggerShareBean(
    val type: String,
    val link: String,
    val text: String
) : BaseBean
