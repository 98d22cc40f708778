/*
 * The single-method contract every bridge handler implements; the layout and params may both be
 * null.
 */
package app.webview.bridge.method

import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams

interface WebMethod {
    fun execute(layout: WebViewFrameLayout?, params: MethodParams?)
}
