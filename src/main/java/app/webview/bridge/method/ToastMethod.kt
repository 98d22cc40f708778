/*
 * Shows the params text as a toast; a missing value shows an empty toast instead of being skipped.
 */
package app.webview.bridge.method

import app.util.Toaster
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams

class ToastMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        val text = params?.params ?: ""
        Toaster.showToast(text)
    }
}
