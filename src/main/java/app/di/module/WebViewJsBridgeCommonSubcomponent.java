package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity;

/**
 * WebViewJsBridgeCommonActivity receives bindings from WebViewModule and from the parent
 * component.
 */
@Subcomponent(modules = {WebViewModule.class})
public interface WebViewJsBridgeCommonSubcomponent extends c<WebViewJsBridgeCommonActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<WebViewJsBridgeCommonActivity> {
    }
}
