/*
 * Opens the add-friend web page in the JS-bridge web view whenever a view using this shared,
 * stateless listener is clicked.
 */
package app.home.conversation

import android.view.View
import app.core.common.host.ConverterProvider
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity

object AddFriendClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewJsBridgeCommonActivity.openWebView(ConverterProvider.addFriendUrl())
    }
}
