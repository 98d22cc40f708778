/*
 * Creates EmailVerifyPresenter objects for the injection graph, each built with the LoginView from
 * the login package that the held provider supplies.
 */
package app.common.emailverify;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.account.login.LoginView;

import space.garlario.x.module.common.emailverify.EmailVerifyPresenter;

public final class EmailVerifyPresenterFactory implements Factory<EmailVerifyPresenter> {
    public final Provider<LoginView> provider;

    public EmailVerifyPresenterFactory(Provider<LoginView> provider) {
        this.provider = provider;
    }

    public static EmailVerifyPresenterFactory create(Provider<LoginView> provider) {
        return new EmailVerifyPresenterFactory(provider);
    }

    @Override
    public EmailVerifyPresenter get() {
        // Every get() fetches the view from the provider again and returns a new presenter, so
        // callers never share a presenter through this factory.
        return new EmailVerifyPresenter(provider.get());
    }
}
