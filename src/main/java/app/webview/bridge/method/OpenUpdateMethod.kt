/*
 * Shows the app update dialog on a page's request.
 */
package app.webview.bridge.method

import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.update.AppUpdateTempManager
import space.garlario.x.module.update.Update
import space.garlario.x.module.webview.activity.bean.MethodParams

class OpenUpdateMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        // String?.toBoolean is true only for "true" in any letter case, so null or any other text
        // gives false.
        val isUpdate = params?.params.toBoolean()
        layout?.context?.let {
            // Builds an Update with only the flag taken from the page, and shows the dialog in the
            // layout's context.
            val update = Update("", "", isUpdate, 0, "")
            val updateManager = AppUpdateTempManager(it)
            updateManager.showUpdateDialog(update)
        }
    }
}
