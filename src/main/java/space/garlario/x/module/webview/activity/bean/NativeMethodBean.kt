/*
 * A native method call: the method name plus its MethodParams.
 */
package space.garlario.x.module.webview.activity.bean

import space.garlario.library.network.base.BaseBean

data class NativeMethodBean(
    val method: String,
    val params: MethodParams
) : BaseBean
