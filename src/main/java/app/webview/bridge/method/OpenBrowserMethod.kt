/*
 * Opens the URL carried in params using the application context, so it works even with no layout;
 * missing params do nothing.
 */
package app.webview.bridge.method

import app.util.SystemUtils
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.webview.activity.bean.MethodParams

class OpenBrowserMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        params?.params?.let {
            SystemUtils.openUrl(FunPlusApplication.getContext(), it)
        }
    }
}
