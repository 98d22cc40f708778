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

    abstract fun attach(webView: WebViewFrameLayout)
    abstract fun detach()
}
