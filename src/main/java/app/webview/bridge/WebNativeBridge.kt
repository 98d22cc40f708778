/*
 * Exposes one JavaScript entry point that turns JSON commands from a web page into native
 * WebMethod handler calls. attach stores the layout that the handlers act on, and detach clears
 * it. Each call is moved to the main thread and checked against the page URL. It is then parsed
 * into a method name and params, looked up in the registry, and run on a fresh handler instance.
 */
package app.webview.bridge

import android.webkit.JavascriptInterface
import app.account.nav.JsonUtil
import app.util.MainThread
import app.webview.WebViewFeature
import app.webview.bridge.method.CancelLoadingMethod
import app.webview.bridge.method.GetUserInfoMethod
import app.webview.bridge.method.LogEventMethod
import app.webview.bridge.method.NavigateBackMethod
import app.webview.bridge.method.OpenBrowserMethod
import app.webview.bridge.method.OpenUpdateMethod
import app.webview.bridge.method.SetPageTitleMethod
import app.webview.bridge.method.ToastMethod
import app.webview.bridge.method.TriggerShareMethod
import app.webview.bridge.method.WebMethod
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.NativeMethodBean
import space.garlario.x.module.webview.activity.methods.MethodOpenActionSheet
import space.garlario.x.module.webview.activity.methods.MethodOpenUserCard
import space.garlario.x.utils.schema.SchemaUtil

class WebNativeBridge : WebViewFeature() {

    private var webView: WebViewFrameLayout? = null

    /**
     * Maps the method name sent by the page to a handler class; a name not listed here is dropped
     * without any reply.
     */
    private val methodRegistry: HashMap<String, Class<out WebMethod>> = hashMapOf(
        "logEvent" to LogEventMethod::class.java,
        "toast" to ToastMethod::class.java,
        "openUserCard" to MethodOpenUserCard::class.java,
        "openBrowser" to OpenBrowserMethod::class.java,
        "navigateBack" to NavigateBackMethod::class.java,
        "openUpdate" to OpenUpdateMethod::class.java,
        "getUserInfo" to GetUserInfoMethod::class.java,
        "openActionSheet" to MethodOpenActionSheet::class.java,
        "setPageTitle" to SetPageTitleMethod::class.java,
        "cancelLoading" to CancelLoadingMethod::class.java,
        "triggerShare" to TriggerShareMethod::class.java,
    )

    /**
     * WebView calls JavascriptInterface methods off the main thread, so the work is posted to the
     * main thread before any view is touched.
     */
    @JavascriptInterface
    fun NATIVE_METHOD(json: String) {
        MainThread.runOrPost {
            // Only the app's own pages, on the H5 host, reach the native methods.
            if (!SchemaUtil.schemaWrapper.isH5Url(webView?.getUrl() ?: "")) return@runOrPost
            // Malformed JSON yields null and the call is ignored; a new handler is created
            // reflectively on each call, so handlers keep no state between calls.
            JsonUtil.fromJson2(json, NativeMethodBean::class.java)?.let { bean ->
                methodRegistry[bean.method]?.newInstance()?.let {
                    it.execute(webView, bean.params)
                }
            }
        }
    }


    override fun attach(webView: WebViewFrameLayout) {
        this.webView = webView
    }

    override fun detach() {
        webView = null
    }
}
