/*
 * Dagger subcomponent that injects LegalActivity from ChangeEmailHelperModule plus the bindings
 * the parent component exposes.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.legal.LegalActivity;

@Subcomponent(modules = {ChangeEmailHelperModule.class})
public interface LegalSubcomponent extends AndroidInjector<LegalActivity> {
    // The generated builder seeds the activity instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LegalActivity> {
    }
}
