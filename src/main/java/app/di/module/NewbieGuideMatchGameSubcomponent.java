/*
 * Dagger subcomponent that injects NewbieGuideMatchGameActivity, using NewbieGuideMatchGameModule
 * and the bindings inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.guide.NewbieGuideMatchGameActivity;

@Subcomponent(modules = {NewbieGuideMatchGameModule.class})
public interface NewbieGuideMatchGameSubcomponent extends AndroidInjector<NewbieGuideMatchGameActivity> {

    // Dagger generates this builder, and the activity is seeded into it before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewbieGuideMatchGameActivity> {
    }
}
