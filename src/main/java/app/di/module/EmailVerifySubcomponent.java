/*
 * Dagger subcomponent that injects EmailVerifyActivity, with EmailVerifyModule layered over the
 * parent component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.common.emailverify.EmailVerifyActivity;

/**
 * 邮件
 */
@Subcomponent(modules = {EmailVerifyModule.class})
public interface EmailVerifySubcomponent extends AndroidInjector<EmailVerifyActivity> {

    // Dagger implements this builder and seeds the activity so that module providers can depend on
    // it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EmailVerifyActivity> {
    }
}
