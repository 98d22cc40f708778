/*
 * Lets a web page update its host's title, loading state and result.
 */
package app.webview.bridge

import app.inject.LoadStateView

interface BridgeCallback : LoadStateView {
    fun setTitle(title: String)

    fun setLoading(isLoading: Boolean)

    fun sendResult(code: Int, result: String)
}
