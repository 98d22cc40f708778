package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.account.login.email.EmailActionActivity;

/**
 * EmailActionActivity bindings come from EmailActionModule and the enclosing parent component.
 */
@Subcomponent(modules = {EmailActionModule.class})
public interface EmailActionSubcomponent extends c<EmailActionActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<EmailActionActivity> {
    }
}
