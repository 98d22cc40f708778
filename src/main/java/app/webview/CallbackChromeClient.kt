/*
 * Passes progress, title, permission and file chooser events from a WebView to an optional
 * WebChromeCallback set through setCallback. Every JavaScript dialog is confirmed at once without
 * being shown. When no callback is set, the forwarded events are dropped.
 */
package app.webview

import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 回调的监听器的默认实现
 */
class CallbackChromeClient : WebChromeClient() {
    private var callback: WebChromeCallback? = null

    /**
     * Returning true after confirm tells the WebView the dialog is handled, so nothing is shown
     * and the script continues as if the user pressed OK. The same holds for the beforeunload,
     * confirm and prompt handlers below.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.confirm()
        return true
    }

    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.confirm()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        result.confirm()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        result.confirm()
        return true
    }

    /**
     * 授权请求的对象
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // When no callback is set, nothing is done with the request.
        callback?.onPermissionRequest(request)
    }

    /**
     * 页面加载的进度
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        callback?.onProgressChanged(view, newProgress)
        super.onProgressChanged(view, newProgress)
    }

    /**
     * 显示的标题
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        callback?.onReceivedTitle(view, title)
    }

    /**
     * 显示文件选择窗口
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
        // The callback's Boolean is ignored. Returning true tells the WebView this call owns
        // filePathCallback, which must be answered (null to cancel) before another chooser can
        // open.
        callback?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        return true
    }

    fun setCallback(callback: WebChromeCallback?) {
        this.callback = callback
    }
}
