/*
 * Binds BridgeCallback to WebViewJsBridgeCommonActivity and BridgeEventListener to
 * WebViewPresenter, so classes depending on these bridge interfaces receive the web view activity
 * and presenter.
 */
package app.di.module

import app.webview.bridge.BridgeCallback
import app.webview.bridge.BridgeEventListener
import dagger.Binds
import dagger.Module
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity
import space.garlario.x.module.webview.activity.WebViewPresenter

@Module
abstract class WebViewModule {
    @Binds
    abstract fun bindView(activity: WebViewJsBridgeCommonActivity): BridgeCallback

    @Binds
    abstract fun bindPresenter(presenter: WebViewPresenter): BridgeEventListener
}
