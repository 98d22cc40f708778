/*
 * Dagger subcomponent that injects WebViewJsBridgeCommonActivity, with WebViewModule layered over
 * the bindings inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity;

@Subcomponent(modules = {WebViewModule.class})
public interface WebViewJsBridgeCommonSubcomponent extends AndroidInjector<WebViewJsBridgeCommonActivity> {

    // Dagger implements this builder and seeds the activity so that module providers can use it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewJsBridgeCommonActivity> {
    }
}
