/*
 * Tells the layout's web view callback that loading has ended, and does nothing if there is no
 * layout or callback.
 */
package app.webview.bridge.method

import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams

class CancelLoadingMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        layout?.getWebViewCallBack()?.onLoadingChanged(false)
    }
}
