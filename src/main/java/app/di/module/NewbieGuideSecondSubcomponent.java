/*
 * Dagger subcomponent that injects NewbieGuideSecondActivity, using NewbieGuideSecondModule
 * together with the bindings inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.guide.NewbieGuideSecondActivity;

@Subcomponent(modules = {NewbieGuideSecondModule.class})
public interface NewbieGuideSecondSubcomponent extends AndroidInjector<NewbieGuideSecondActivity> {

    // Dagger implements this builder and binds the activity instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewbieGuideSecondActivity> {
    }
}
