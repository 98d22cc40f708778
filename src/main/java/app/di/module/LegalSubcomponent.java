package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.legal.LegalActivity;

/**
 * LegalActivity uses ChangeEmailHelperModule; other bindings must come from the parent.
 */
@Subcomponent(modules = {ChangeEmailHelperModule.class})
public interface LegalSubcomponent extends c<LegalActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<LegalActivity> {
    }
}
