/*
 * Dagger subcomponent that injects SplashActivity from SplashModule plus the bindings inherited
 * from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.splash.SplashActivity;

@Subcomponent(modules = {SplashModule.class})
public interface SplashSubcomponent extends AndroidInjector<SplashActivity> {
    // Dagger implements this builder and binds the activity instance into it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
