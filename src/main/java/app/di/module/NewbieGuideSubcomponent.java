/*
 * Dagger subcomponent that injects NewbieGuideActivity from NewbieGuideModule plus the parent
 * component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.guide.NewbieGuideActivity;

@Subcomponent(modules = {NewbieGuideModule.class})
public interface NewbieGuideSubcomponent extends AndroidInjector<NewbieGuideActivity> {

    // The generated builder seeds the activity instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewbieGuideActivity> {
    }
}
