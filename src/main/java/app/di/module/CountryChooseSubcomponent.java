/*
 * Dagger subcomponent that injects CountryChooseActivity, using CountryChooseModule over the
 * parent component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.country.CountryChooseActivity;

@Subcomponent(modules = {CountryChooseModule.class})
public interface CountryChooseSubcomponent extends AndroidInjector<CountryChooseActivity> {

    // The generated builder seeds the activity so that it is available as a binding in this graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CountryChooseActivity> {
    }
}
