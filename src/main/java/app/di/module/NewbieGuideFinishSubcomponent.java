/*
 * Dagger subcomponent that injects NewbieGuideFinishActivity, using NewbieGuideFinishModule over
 * the bindings the parent component provides.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.guide.NewbieGuideFinishActivity;

@Subcomponent(modules = {NewbieGuideFinishModule.class})
public interface NewbieGuideFinishSubcomponent extends AndroidInjector<NewbieGuideFinishActivity> {

    // The generated builder binds the activity instance so that module providers can use it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewbieGuideFinishActivity> {
    }
}
