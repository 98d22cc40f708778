package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.lantaren.LantaRenActivity;

/**
 * LantaRenActivity draws on ChatHelperModule; other bindings must come from the parent.
 */
@Subcomponent(modules = {ChatHelperModule.class})
public interface LantaRenSubcomponent extends c<LantaRenActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<LantaRenActivity> {
    }
}
