/*
 * Dagger subcomponent that injects ReportActivity from ReportModule plus the bindings the parent
 * component exposes.
 */
package app.di.module;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

import space.garlario.x.module.usercenter.report.ReportActivity;

@Subcomponent(modules = {ReportModule.class})
public interface ReportSubcomponent extends AndroidInjector<ReportActivity> {
    // The generated builder binds the activity instance before building.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReportActivity> {
    }
}
