package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.splash.SplashActivity;

/**
 * SplashActivity injection draws on SplashModule and the parent component's bindings.
 */
@Subcomponent(modules = {SplashModule.class})
public interface SplashSubcomponent extends c<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<SplashActivity> {
    }
}
