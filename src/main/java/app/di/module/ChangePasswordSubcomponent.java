package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.setting.changepassword.ChangePasswordActivity;

/**
 * ChangePasswordActivity bindings come from ChangePasswordModule, and parent bindings are also
 * visible.
 */
@Subcomponent(modules = {ChangePasswordModule.class})
public interface ChangePasswordSubcomponent extends c<ChangePasswordActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<ChangePasswordActivity> {
    }
}
