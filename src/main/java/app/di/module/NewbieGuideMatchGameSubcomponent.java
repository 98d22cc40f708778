package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.guide.NewbieGuideMatchGameActivity;

/**
 * NewbieGuideMatchGameActivity is injected from NewbieGuideMatchGameModule and bindings inherited
 * from the parent.
 */
@Subcomponent(modules = {NewbieGuideMatchGameModule.class})
public interface NewbieGuideMatchGameSubcomponent extends c<NewbieGuideMatchGameActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<NewbieGuideMatchGameActivity> {
    }
}
