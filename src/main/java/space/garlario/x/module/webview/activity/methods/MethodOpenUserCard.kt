/*
 * Handles a web-bridge call by opening a person-info dialog for the user id carried in params. It
 * also declares UpdateParams, a @Keep bean of nullable profile fields that execute does not read.
 */
package space.garlario.x.module.webview.activity.methods

import androidx.annotation.Keep
import app.webview.bridge.method.WebMethod
import space.garlario.library.network.base.BaseBean
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.lantaren.dialog.PersonInfoDialog
import space.garlario.x.module.webview.activity.bean.MethodParams

class MethodOpenUserCard : WebMethod {

    override fun execute(self: WebViewFrameLayout?, methodParams: MethodParams?) {
        // Nothing happens if the view, its context or params is null, and the whole params string
        // is passed as userId without JSON parsing.
        self?.context?.let{ context->
            methodParams?.params?.let {  uuid ->
                PersonInfoDialog(
                    context = context,
                    userId = uuid
                ).show()
            }
        }
    }

    @Keep
    class UpdateParams(
        var avatarUrl: String? = null,
        var blocking: Int? = null,
        var followed: Int? = null,
        var following: Int? = null,
        var nickname: String? = null,
        var uuid: String? = null
    ) : BaseBean

}
