/*
 * Builds MainPresenter instances for the injection graph, each constructed with a HomeRepository
 * obtained from the held provider.
 */
package app.home.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.home.datepicker.HomeRepository;

import space.garlario.x.module.home.presenter.MainPresenter;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    public final Provider<HomeRepository> provider;

    public MainPresenterFactory(Provider<HomeRepository> provider) {
        this.provider = provider;
    }

    public static MainPresenterFactory create(Provider<HomeRepository> provider) {
        return new MainPresenterFactory(provider);
    }

    @Override
    public MainPresenter get() {
        // The repository is requested on every call; whether presenters share one repository
        // depends only on the provider's scope.
        return new MainPresenter(provider.get());
    }
}
