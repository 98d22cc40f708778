package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.guide.NewbieGuideActivity;

/**
 * NewbieGuideActivity injection uses NewbieGuideModule; each guide screen has its own
 * subcomponent.
 */
@Subcomponent(modules = {NewbieGuideModule.class})
public interface NewbieGuideSubcomponent extends c<NewbieGuideActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<NewbieGuideActivity> {
    }
}
