/*
 * Handles a web-bridge call that decodes its JSON params and, when the type is "sheet", shows a
 * bottom-sheet menu with one row per action. Tapping a row replies to the page through the call's
 * callback id with that action's operationId. An exception from decoding, building or showing the
 * menu is caught and dropped, so a malformed payload shows nothing and sends no reply.
 */
package space.garlario.x.module.webview.activity.methods

import app.account.nav.JsonUtil
import app.webview.bridge.method.WebMethod
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodActionSheetParamsBean
import space.garlario.x.module.webview.activity.bean.MethodParams
import space.garlario.x.widget.bottomsheet.MenuBottomSheetDialog

class MethodOpenActionSheet : WebMethod {
    override fun execute(self: WebViewFrameLayout?, methodParams: MethodParams?) {
        methodParams?.params?.let { param ->
            try {
                val params =
                    JsonUtil.fromJson2(param, MethodActionSheetParamsBean::class.java)
                // Any other type is ignored, so no menu is shown and no callback is sent.
                if (params.type == "sheet") {
                    // Rows keep the order of params.actions, so the position the dialog reports
                    // indexes the same action. For example, tapping the second row gives position
                    // 1 and replies with actions[1].operationId.
                    params.actions.map { action ->
                        MenuBottomSheetDialog.MenuItem(
                            text = action.title,
                            textColorRes = action.getTitleColorRes()
                        )
                    }.let { list ->
                        self?.context?.let {
                            MenuBottomSheetDialog(it, list) { position, item ->
                                methodParams.callbackId.let { callId ->
                                    // Reply with the operation id of the chosen action
                                    self.sendNativeCallback(
                                        callId,
                                        "null",
                                        params.actions[position].operationId.toString(),
                                    )
                                }
                            }.show()
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }

    }
}
