package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.home.MainActivity;

/**
 * MainActivity bindings come from MainModule and the enclosing parent component.
 */
@Subcomponent(modules = {MainModule.class})
public interface MainSubcomponent extends c<MainActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<MainActivity> {
    }
}
