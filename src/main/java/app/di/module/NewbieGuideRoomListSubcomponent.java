/*
 * Dagger subcomponent that injects NewbieGuideRoomListActivity, with NewbieGuideRoomListModule
 * layered over the parent component's bindings.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.guide.NewbieGuideRoomListActivity;

@Subcomponent(modules = {NewbieGuideRoomListModule.class})
public interface NewbieGuideRoomListSubcomponent extends AndroidInjector<NewbieGuideRoomListActivity> {

    // The generated builder seeds the activity instance as a binding of this graph.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewbieGuideRoomListActivity> {
    }
}
