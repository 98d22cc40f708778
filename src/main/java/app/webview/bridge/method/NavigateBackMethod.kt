/*
 * Handles a back request from a web page.
 */
package app.webview.bridge.method

import androidx.appcompat.app.AppCompatActivity
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams

class NavigateBackMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        // Inside an AppCompatActivity, back is delegated to the activity; otherwise the layout
        // steps back through its own history, and only when it can.
        val activity = (layout?.context as? AppCompatActivity)
        activity?.apply {
            onBackPressed()
        } ?: layout?.apply {
            if (canGoBack2())
                goBack2()
        }
    }
}
