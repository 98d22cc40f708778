/*
 * Dagger subcomponent that injects LoginActivity, adding LoginModule to the bindings inherited
 * from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.login.LoginActivity;

/**
 * 登录
 */
@Subcomponent(modules = {LoginModule.class})
public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {

    // Dagger generates this builder, which binds the activity instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
    }
}
