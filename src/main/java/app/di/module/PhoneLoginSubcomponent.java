package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.account.login.phonelogin.PhoneLoginActivity;

/**
 * PhoneLoginActivity gets the bindings of PhoneLoginModule plus those inherited from the parent.
 */
@Subcomponent(modules = {PhoneLoginModule.class})
public interface PhoneLoginSubcomponent extends c<PhoneLoginActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<PhoneLoginActivity> {
    }
}
