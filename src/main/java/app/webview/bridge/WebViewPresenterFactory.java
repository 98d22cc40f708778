/*
 * Supplies WebViewPresenter objects through Dagger's Factory interface. Each get() asks the
 * BridgeCallback provider for a callback and wraps it in a new presenter, so two calls return two
 * separate presenters. create() is only a static constructor.
 */
package app.webview.bridge;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.webview.activity.WebViewPresenter;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
    public final Provider<BridgeCallback> provider;

    public WebViewPresenterFactory(Provider<BridgeCallback> provider) {
        this.provider = provider;
    }

    public static WebViewPresenterFactory create(Provider<BridgeCallback> provider) {
        return new WebViewPresenterFactory(provider);
    }

    @Override
    public WebViewPresenter get() {
        return new WebViewPresenter(provider.get());
    }
}
