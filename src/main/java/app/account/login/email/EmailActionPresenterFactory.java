/*
 * Creates EmailActionPresenter objects for the injection graph, each given a LoginView drawn from
 * the held provider, the same view type the login presenters use.
 */
package app.account.login.email;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.account.login.LoginView;

import space.garlario.x.module.account.login.email.EmailActionPresenter;

public final class EmailActionPresenterFactory implements Factory<EmailActionPresenter> {
    public final Provider<LoginView> provider;

    public EmailActionPresenterFactory(Provider<LoginView> provider) {
        this.provider = provider;
    }

    public static EmailActionPresenterFactory create(Provider<LoginView> provider) {
        return new EmailActionPresenterFactory(provider);
    }

    @Override
    public EmailActionPresenter get() {
        // The provider is queried at every get(), so each returned presenter is new and gets
        // whatever LoginView the provider yields at that moment.
        return new EmailActionPresenter(provider.get());
    }
}
