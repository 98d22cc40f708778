/*
 * A WebChromeCallback that does nothing: events are ignored and both Boolean hooks return false.
 * It is useful as a base when only some events matter.
 */
package app.webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 网页加载的监听器的默认实现
 */
class DefaultChromeCallback : WebChromeCallback {

    /**
     * 授权请求的对象
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Calls the interface's empty default body.
        super.onPermissionRequest(request)
    }

    override fun onPageFinished(view: WebView?, url: String?, isReload: Boolean) {
        super.onPageFinished(view, url, isReload)
    }

    override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // Ignored by CallbackChromeClient, which still returns true to the WebView.
        return false
    }

    /**
     * 页面加载的进度
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }


    /**
     * 显示的标题
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {

    }

    override fun onPageStarted(view: WebView, url: String) {

    }

    /**
     * false leaves the URL to the WebView's normal loading.
     */
    override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        return false
    }
}
