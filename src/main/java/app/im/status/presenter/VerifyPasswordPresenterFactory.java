/*
 * Creates VerifyPasswordPresenter objects for the injection graph, each built with the StatusView
 * that the held provider returns when get() is called.
 */
package app.im.status.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.setting.changeemail.VerifyPasswordPresenter;

public final class VerifyPasswordPresenterFactory implements Factory<VerifyPasswordPresenter> {
    public final Provider<StatusView> provider;

    public VerifyPasswordPresenterFactory(Provider<StatusView> provider) {
        this.provider = provider;
    }

    public static VerifyPasswordPresenterFactory create(Provider<StatusView> provider) {
        return new VerifyPasswordPresenterFactory(provider);
    }

    @Override
    public VerifyPasswordPresenter get() {
        // No caching: the provider is asked once per call and a new presenter wraps the result.
        return new VerifyPasswordPresenter(provider.get());
    }
}
