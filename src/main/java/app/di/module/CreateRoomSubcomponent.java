package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.lantaren.create.CreateRoomActivity;

/**
 * CreateRoomActivity uses GuideHelperModule; other bindings must come from the parent.
 */
@Subcomponent(modules = {GuideHelperModule.class})
public interface CreateRoomSubcomponent extends c<CreateRoomActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<CreateRoomActivity> {
    }
}
