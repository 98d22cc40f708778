package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.account.country.CountryChooseActivity;

/**
 * CountryChooseActivity bindings come from CountryChooseModule and the enclosing parent component.
 */
@Subcomponent(modules = {CountryChooseModule.class})
public interface CountryChooseSubcomponent extends c<CountryChooseActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<CountryChooseActivity> {
    }
}
