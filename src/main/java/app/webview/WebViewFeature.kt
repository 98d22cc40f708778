package app.webview

import space.garlario.library.webview.WebViewFrameLayout

/**
 * webview的功能接口
 */
abstract class WebViewFeature {
    /**
     * Stays -1 until an order is assigned.
     */
    var order: Int = -1

    var enabled: Boolean = true

    /**
     * The pending picture request of the page: whether the uploaded picture also goes into the
     * album, and the id of the JS callback that receives the result.
     */
    var needUpload: Boolean = false
    var pendingCallbackId: Int = 0

    fun isNeedUpload(): Boolean = needUpload

    fun getCallbackId(): Int = pendingCallbackId

    abstract fun attach(webView: WebViewFrameLayout)
    abstract fun detach()
}
