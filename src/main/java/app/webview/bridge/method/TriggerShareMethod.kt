/*
 * Shares text and a link supplied by the page as JSON. Depending on the type field, it sends them
 * by SMS, copies them to the clipboard or opens the system share sheet.
 */
package app.webview.bridge.method

import androidx.fragment.app.FragmentActivity
import app.account.nav.JsonUtil
import com.blankj.utilcode.util.ActivityUtils
import app.util.SystemUtils
import app.util.Toaster
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.webview.activity.bean.MethodParams
import space.garlario.x.module.webview.activity.bean.TriggerShareBean
import space.garlario.x.utils.ShareUtil

class TriggerShareMethod : WebMethod {

    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        if (params?.params != null) {
            // Falls back to the application context when no layout is attached; SMS and clipboard
            // can use it, but the share sheet only runs when an activity can be resolved.
            val context = (layout?.context ?: FunPlusApplication.getContext())
            val shareBean =
                JsonUtil.fromJson2(params.params!!, TriggerShareBean::class.java)
            shareBean?.let {
                when (shareBean.type) {
                    "sms" -> {
                        // Text and link are joined by one space; for example, text "Join" and link
                        // "abc" give "Join abc".
                        SystemUtils.sendSms(context, "${shareBean.text} ${shareBean.link}")
                    }
                    "copy" -> {
                        SystemUtils.copyToClipboard(
                            context,
                            "share",
                            "${shareBean.text} ${shareBean.link}"
                        )
                        Toaster.showToast("Copied to pasteboard")
                    }
                    "more" -> {
                        // Goes ahead only when the context resolves to an activity, which is then
                        // cast to FragmentActivity for the share builder.
                        ActivityUtils.getActivityByContext(context)?.let {
                            ShareUtil.FShareBuilder(it as FragmentActivity, "")
                                .setShareContent("${shareBean.text} ${shareBean.link}")
                                .setShareSubject(shareBean.link).build().shareBySystem()
                        }

                    }
                    else -> {}
                }
            }
        }
    }

}
