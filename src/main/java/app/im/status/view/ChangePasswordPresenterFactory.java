/*
 * Supplies ChangePasswordPresenter instances for the injection graph, each constructed with a
 * StatusCallback taken from the held provider.
 */
package app.im.status.view;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.setting.changepassword.ChangePasswordPresenter;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    public final Provider<StatusCallback> provider;

    public ChangePasswordPresenterFactory(Provider<StatusCallback> provider) {
        this.provider = provider;
    }

    public static ChangePasswordPresenterFactory create(Provider<StatusCallback> provider) {
        return new ChangePasswordPresenterFactory(provider);
    }

    @Override
    public ChangePasswordPresenter get() {
        // Each get() pulls a fresh StatusCallback from the provider and returns a new presenter,
        // so presenters share a callback only if the provider does.
        return new ChangePasswordPresenter(provider.get());
    }
}
