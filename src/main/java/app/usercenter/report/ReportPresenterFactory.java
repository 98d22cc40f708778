/*
 * Creates ReportPresenter objects for the injection graph, each wired to the ReportView the held
 * provider returns.
 */
package app.usercenter.report;

import javax.inject.Provider;

import dagger.internal.Factory;

import space.garlario.x.module.usercenter.report.ReportPresenter;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {
    public final Provider<ReportView> provider;

    public ReportPresenterFactory(Provider<ReportView> provider) {
        this.provider = provider;
    }

    public static ReportPresenterFactory create(Provider<ReportView> provider) {
        return new ReportPresenterFactory(provider);
    }

    @Override
    public ReportPresenter get() {
        // Each get() asks the provider again and returns a new presenter.
        return new ReportPresenter(provider.get());
    }
}
