/*
 * Dagger subcomponent that injects the UpdateEmailFragment fragment, using UpdateEmailModule over
 * the parent component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.setting.changeemail.UpdateEmailFragment;

@Subcomponent(modules = {UpdateEmailModule.class})
public interface UpdateEmailFragmentSubcomponent extends AndroidInjector<UpdateEmailFragment> {

    // The generated builder seeds the fragment instance before build(), so providers can depend on
    // it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateEmailFragment> {
    }
}
