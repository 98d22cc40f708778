/*
 * Dagger subcomponent that injects QuickLoginActivity, adding QuickLoginModule to the bindings
 * inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.quicklogin.QuickLoginActivity;

/**
 * 快速登录
 */
@Subcomponent(modules = {QuickLoginModule.class})
public interface QuickLoginSubcomponent extends AndroidInjector<QuickLoginActivity> {

    // Dagger implements this builder and seeds the activity instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QuickLoginActivity> {
    }
}
