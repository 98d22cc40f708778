/*
 * Dagger subcomponent that injects MainActivity from MainModule plus the parent component's
 * bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.home.MainActivity;

@Subcomponent(modules = {MainModule.class})
public interface MainSubcomponent extends AndroidInjector<MainActivity> {

    // The generated builder seeds the activity as a binding for this graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
