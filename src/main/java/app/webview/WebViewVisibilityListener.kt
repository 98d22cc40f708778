/*
 * Told when a WebView becomes visible or hidden.
 */
package app.webview

import android.webkit.WebView

/**
 * WebView可见性变化的监听器
 */
interface WebViewVisibilityListener {
    fun onVisibilityChanged(view: WebView, isVisible: Boolean)
}
