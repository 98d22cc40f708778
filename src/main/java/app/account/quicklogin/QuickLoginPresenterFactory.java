/*
 * Supplies QuickLoginPresenter instances built around a UserInfoView that the held provider
 * returns when get() is called by the injection graph.
 */
package app.account.quicklogin;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.account.quicklogin.QuickLoginPresenter;

public final class QuickLoginPresenterFactory implements Factory<QuickLoginPresenter> {
    public final Provider<UserInfoView> provider;

    public QuickLoginPresenterFactory(Provider<UserInfoView> provider) {
        this.provider = provider;
    }

    public static QuickLoginPresenterFactory create(Provider<UserInfoView> provider) {
        return new QuickLoginPresenterFactory(provider);
    }

    @Override
    public QuickLoginPresenter get() {
        // Nothing is cached: each call asks the provider once and wraps the result in a new
        // presenter.
        return new QuickLoginPresenter(provider.get());
    }
}
