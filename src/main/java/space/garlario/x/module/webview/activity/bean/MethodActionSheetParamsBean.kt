/*
 * Action sheet request from the web page, with optional title and message plus its buttons.
 */
package space.garlario.x.module.webview.activity.bean

import space.garlario.library.network.base.BaseBean

data class MethodActionSheetParamsBean(
    val type: String,
    val title: String?,//可以为null
    val message: String?, //可以为null
    val actions: List<ActionItem>
) : BaseBean
