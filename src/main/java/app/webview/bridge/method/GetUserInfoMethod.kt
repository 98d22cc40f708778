/*
 * Replies to the page's callback with the signed-in user serialized as JSON.
 */
package app.webview.bridge.method

import app.session.SessionState
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams
import space.garlario.x.module.webview.activity.bean.WebCommonUserBean

class GetUserInfoMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        // Without a callback id or a stored user, no reply is sent and the page's callback never
        // fires; the second argument passes the literal string null.
        if (params?.callbackId != null) {
            SessionState.userInfo?.let {
                val webCommonUserBean = WebCommonUserBean.fromUserInfo(it)
                layout?.sendNativeCallback(
                    params.callbackId!!,
                    "null",
                    WebCommonUserBean.toJson(webCommonUserBean)
                )
            }
        }
    }
}
