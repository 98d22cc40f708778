package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.lantaren.match.MatchingRoomActivity;

/**
 * MatchingRoomActivity injection draws on MatchingRoomModule and bindings inherited from the
 * parent.
 */
@Subcomponent(modules = {MatchingRoomModule.class})
public interface MatchingRoomSubcomponent extends c<MatchingRoomActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<MatchingRoomActivity> {
    }
}
