/*
 * Dagger subcomponent that injects ChangePasswordActivity, with ChangePasswordModule layered over
 * the bindings inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.changepassword.ChangePasswordActivity;

@Subcomponent(modules = {ChangePasswordModule.class})
public interface ChangePasswordSubcomponent extends AndroidInjector<ChangePasswordActivity> {

    // Dagger implements this builder and seeds the activity instance into the graph before
    // building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {
    }
}
