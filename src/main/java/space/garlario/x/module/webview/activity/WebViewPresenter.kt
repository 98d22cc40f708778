/*
 * Passes web page events to network calls and reports the outcome back through the injected
 * BridgeCallback view. sendPageResult uploads a local image, and sendPageError sends the path as
 * imageUrl to createAlbum.
 */
package space.garlario.x.module.webview.activity

import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.webview.bridge.BridgeCallback
import app.webview.bridge.BridgeEventListener
import javax.inject.Inject
import space.garlario.x.utils.UploadHelper

class WebViewPresenter @Inject constructor(val view: BridgeCallback) : BridgeEventListener {

    override fun sendPageResult(path: String) {
        // The view is also handed to the uploader. On success the returned url goes to setTitle,
        // and on failure code and msg are forwarded unchanged.
        UploadHelper.uploadImageFile(path, object : UploadHelper.UploadListener {

            override fun onSuccess(url: String) {
                view.setTitle(url)
            }

            override fun onError(code: Int, msg: String) {
                view.sendResult(code, msg)
            }

        }, view)
    }

    override fun sendPageError(path: String) {
        val json = NetRequest.createRequestBody(mapOf("imageUrl" to path))
        val result = RoomApiHolder.userAccountApi.createAlbum(json)
        // The two callbacks turn the view's loading state on and off around the request.
        NetRequest.subscribeWithLoading(result, view, { view.setLoading(true) }, { view.setLoading(false) })
    }

}
