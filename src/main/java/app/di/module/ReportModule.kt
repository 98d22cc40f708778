/*
 * Wires ReportView to ReportActivity and ReportPresenter2 to ReportPresenter, so dependents
 * declared against either interface receive these concrete report classes from Dagger.
 */
package app.di.module

import app.usercenter.report.ReportPresenter2
import app.usercenter.report.ReportView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.usercenter.report.ReportActivity
import space.garlario.x.module.usercenter.report.ReportPresenter

@Module
abstract class ReportModule {
    @Binds
    abstract fun bindView(activity: ReportActivity): ReportView

    @Binds
    abstract fun bindPresenter(presenter: ReportPresenter): ReportPresenter2
}
