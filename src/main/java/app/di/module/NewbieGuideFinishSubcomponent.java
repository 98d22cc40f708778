package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.guide.NewbieGuideFinishActivity;

/**
 * NewbieGuideFinishActivity bindings come from NewbieGuideFinishModule plus the parent
 * component's.
 */
@Subcomponent(modules = {NewbieGuideFinishModule.class})
public interface NewbieGuideFinishSubcomponent extends c<NewbieGuideFinishActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<NewbieGuideFinishActivity> {
    }
}
