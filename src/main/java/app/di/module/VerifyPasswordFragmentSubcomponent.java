/*
 * Dagger subcomponent that injects the VerifyPasswordFragment fragment, using VerifyPasswordModule
 * together with the bindings inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.changeemail.VerifyPasswordFragment;

@Subcomponent(modules = {VerifyPasswordModule.class})
public interface VerifyPasswordFragmentSubcomponent extends AndroidInjector<VerifyPasswordFragment> {

    // Dagger generates this builder, and the fragment instance is seeded into it as a binding.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VerifyPasswordFragment> {
    }
}
