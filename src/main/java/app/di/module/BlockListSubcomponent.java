/*
 * Dagger subcomponent that injects BlockListActivity from DefaultHelperModule plus the bindings
 * the parent component exposes.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.block.BlockListActivity;

@Subcomponent(modules = {DefaultHelperModule.class})
public interface BlockListSubcomponent extends AndroidInjector<BlockListActivity> {
    // Dagger generates this builder, and the activity instance is seeded into it before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BlockListActivity> {
    }
}
