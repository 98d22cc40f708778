/*
 * Receives loading-state and title changes of a web page.
 */
package app.webview

interface PageListener {

    /**
     * 页面加载状态改变
     */
    fun onLoadingChanged(loading: Boolean)

    /**
     * 标题改变
     */
    fun onTitleChanged(title: String)
}
