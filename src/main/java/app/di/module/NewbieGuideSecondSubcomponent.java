package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.guide.NewbieGuideSecondActivity;

/**
 * NewbieGuideSecondActivity bindings come from NewbieGuideSecondModule plus the parent
 * component's.
 */
@Subcomponent(modules = {NewbieGuideSecondModule.class})
public interface NewbieGuideSecondSubcomponent extends c<NewbieGuideSecondActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<NewbieGuideSecondActivity> {
    }
}
