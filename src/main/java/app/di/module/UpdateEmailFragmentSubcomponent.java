package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.changeemail.UpdateEmailFragment;

/**
 * UpdateEmailFragment is injected from UpdateEmailModule; keep the type argument matching.
 */
@Subcomponent(modules = {UpdateEmailModule.class})
public interface UpdateEmailFragmentSubcomponent extends c<UpdateEmailFragment> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<UpdateEmailFragment> {
    }
}
