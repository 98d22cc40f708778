package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.guide.NewbieGuideRoomListActivity;

/**
 * NewbieGuideRoomListActivity is injected from NewbieGuideRoomListModule and bindings inherited
 * from the parent.
 */
@Subcomponent(modules = {NewbieGuideRoomListModule.class})
public interface NewbieGuideRoomListSubcomponent extends c<NewbieGuideRoomListActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<NewbieGuideRoomListActivity> {
    }
}
