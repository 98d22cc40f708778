/*
 * Builds a CountryChoosePresenter on demand from the ListView that the held provider supplies, in
 * the Factory form the injection graph calls.
 */
package app.account.country;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.account.country.CountryChoosePresenter;

public final class CountryChoosePresenterFactory implements Factory<CountryChoosePresenter> {
    public final Provider<ListView> provider;

    public CountryChoosePresenterFactory(Provider<ListView> provider) {
        this.provider = provider;
    }

    public static CountryChoosePresenterFactory create(Provider<ListView> provider) {
        return new CountryChoosePresenterFactory(provider);
    }

    @Override
    public CountryChoosePresenter get() {
        // The provider is asked again on each call and a new presenter is returned, so no
        // presenter is cached here.
        return new CountryChoosePresenter(provider.get());
    }
}
