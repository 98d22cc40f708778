/*
 * Dagger subcomponent that injects SchemaJumpActivity, using CdHelperModule together with the
 * bindings inherited from the parent component.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.common.schemajump.SchemaJumpActivity;

@Subcomponent(modules = {CdHelperModule.class})
public interface SchemaJumpSubcomponent extends AndroidInjector<SchemaJumpActivity> {

    // Dagger generates this builder, and the activity is seeded into it as a binding.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SchemaJumpActivity> {
    }
}
