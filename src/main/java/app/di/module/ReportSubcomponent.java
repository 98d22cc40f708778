package app.di.module;

import dagger.Subcomponent;

import k.a.c;

import space.garlario.x.module.usercenter.report.ReportActivity;

/**
 * ReportActivity bindings come from ReportModule and the enclosing parent component.
 */
@Subcomponent(modules = {ReportModule.class})
public interface ReportSubcomponent extends c<ReportActivity> {
    @Subcomponent.Builder
    abstract class Builder extends c.a<ReportActivity> {
    }
}
