/*
 * Supplies BaseLoginPresenter instances wired to a LoginView taken from the held provider whenever
 * the injection graph calls get().
 */
package app.account.login;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.account.login.BaseLoginPresenter;

public final class BaseLoginPresenterFactory implements Factory<BaseLoginPresenter> {
    public final Provider<LoginView> provider;

    public BaseLoginPresenterFactory(Provider<LoginView> provider) {
        this.provider = provider;
    }

    public static BaseLoginPresenterFactory create(Provider<LoginView> provider) {
        return new BaseLoginPresenterFactory(provider);
    }

    @Override
    public BaseLoginPresenter get() {
        // Each get() builds a separate presenter; any sharing of the LoginView depends on what the
        // provider returns.
        return new BaseLoginPresenter(provider.get());
    }
}
