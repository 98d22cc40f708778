package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.changeemail.VerifyPasswordFragment;

/**
 * VerifyPasswordFragment bindings come from VerifyPasswordModule and the enclosing component.
 */
@Subcomponent(modules = {VerifyPasswordModule.class})
public interface VerifyPasswordFragmentSubcomponent extends c<VerifyPasswordFragment> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<VerifyPasswordFragment> {
    }
}
