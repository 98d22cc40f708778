/*
 * Dagger subcomponent that injects PhoneLoginActivity, using PhoneLoginModule together with the
 * bindings the parent component provides.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.login.phonelogin.PhoneLoginActivity;

@Subcomponent(modules = {PhoneLoginModule.class})
public interface PhoneLoginSubcomponent extends AndroidInjector<PhoneLoginActivity> {

    // The generated builder seeds the activity so that module providers can depend on it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PhoneLoginActivity> {
    }
}
