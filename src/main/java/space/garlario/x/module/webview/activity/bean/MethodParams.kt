/*
 * Arguments of a native call, tied to a callbackId, with optional event and params.
 */
package space.garlario.x.module.webview.activity.bean

import space.garlario.library.network.base.BaseBean

data class MethodParams(
    val callbackId: String,
    val event: String?,
    val params: String?
) : BaseBean
