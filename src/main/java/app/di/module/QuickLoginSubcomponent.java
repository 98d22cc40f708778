package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.account.quicklogin.QuickLoginActivity;

/**
 * 快速登录
 */
@Subcomponent(modules = {QuickLoginModule.class})
public interface QuickLoginSubcomponent extends c<QuickLoginActivity> {

    // Builder for QuickLoginActivity; its bindings come from QuickLoginModule plus parent ones.
    @Subcomponent.Builder
    abstract class Builder extends c.a<QuickLoginActivity> {
    }
}
