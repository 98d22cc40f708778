package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.lantaren.LantaRenActivity;

/**
 * LantaRenActivity draws on ChatHelperModule; other bindings must come from the parent.
 */
@Subcomponent(modules = {ChatHelperModule.class})
public interface LantaRenSubcomponent extends AndroidInjector<LantaRenActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LantaRenActivity> {
    }
}
