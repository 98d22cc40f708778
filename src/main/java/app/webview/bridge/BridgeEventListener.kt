/*
 * A component that receives a page's final result or error string.
 */
package app.webview.bridge

import app.inject.provider.Component as Component2

interface BridgeEventListener : Component2 {

    fun sendPageResult(result: String)
    fun sendPageError(error: String)
}
