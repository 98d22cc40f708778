/*
 * Dagger subcomponent that injects CreateRoomActivity from GuideHelperModule plus the bindings the
 * parent component exposes.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.lantaren.create.CreateRoomActivity;

@Subcomponent(modules = {GuideHelperModule.class})
public interface CreateRoomSubcomponent extends AndroidInjector<CreateRoomActivity> {
    // Dagger implements this builder and binds the activity instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateRoomActivity> {
    }
}
