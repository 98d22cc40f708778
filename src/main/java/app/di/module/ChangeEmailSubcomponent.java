/*
 * Dagger subcomponent that injects ChangeEmailActivity, adding VerifyPasswordHelperModule to the
 * bindings inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.changeemail.ChangeEmailActivity;

/**
 * 更换邮箱
 */
@Subcomponent(modules = {VerifyPasswordHelperModule.class})
public interface ChangeEmailSubcomponent extends AndroidInjector<ChangeEmailActivity> {
    // The generated builder binds the activity instance so that module providers can depend on it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeEmailActivity> {
    }
}
