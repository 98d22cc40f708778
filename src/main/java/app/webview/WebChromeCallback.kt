/*
 * The events CallbackChromeClient forwards from a WebView. onPermissionRequest and onPageFinished
 * have empty default bodies, so implementers may skip them, and the rest must be implemented.
 */
package app.webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebChromeCallback {
    fun onProgressChanged(view: WebView, newProgress: Int)

    /**
     * The default body does nothing with the request.
     */
    fun onPermissionRequest(request: PermissionRequest?) {
    }

    fun onReceivedTitle(view: WebView?, title: String?)

    /**
     * webView开始加载的时候
     */
    fun onPageStarted(view: WebView, url: String)

    fun onPageFinished(view: WebView?, url: String?, isReload: Boolean) {
    }

    /**
     * 拦截地址
     */
    fun shouldOverrideUrl(view: WebView, url: String): Boolean

    /**
     * 选择图片等文件
     * @param webView WebView对象
     * @param callback Uri得回调
     */
    fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean
}
