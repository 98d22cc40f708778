package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.account.login.info.PerfectInfoActivity;

/**
 * PerfectInfoActivity bindings come from PerfectInfoModule and the enclosing parent component.
 */
@Subcomponent(modules = {PerfectInfoModule.class})
public interface PerfectInfoSubcomponent extends c<PerfectInfoActivity> {

    @Subcomponent.Builder
    abstract class Builder extends c.a<PerfectInfoActivity> {
    }
}
