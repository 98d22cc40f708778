/*
 * Dagger subcomponent that injects MatchingRoomActivity, using MatchingRoomModule together with
 * the bindings inherited from the parent.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.lantaren.match.MatchingRoomActivity;

@Subcomponent(modules = {MatchingRoomModule.class})
public interface MatchingRoomSubcomponent extends AndroidInjector<MatchingRoomActivity> {

    // Dagger implements this builder and seeds the activity instance before build().
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MatchingRoomActivity> {
    }
}
