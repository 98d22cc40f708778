/*
 * Dagger subcomponent that injects PerfectInfoActivity, using PerfectInfoModule over the bindings
 * inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.account.login.info.PerfectInfoActivity;

@Subcomponent(modules = {PerfectInfoModule.class})
public interface PerfectInfoSubcomponent extends AndroidInjector<PerfectInfoActivity> {

    // Dagger generates this builder, which binds the activity instance into the graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PerfectInfoActivity> {
    }
}
