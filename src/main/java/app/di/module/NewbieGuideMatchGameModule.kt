/*
 * Binds LoadStateView to NewbieGuideMatchGameActivity and Presenter to DefaultPresenter, so
 * dependents of either interface receive these concrete types through Dagger.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.DefaultPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.guide.NewbieGuideMatchGameActivity

@Module
abstract class NewbieGuideMatchGameModule {
    @Binds
    abstract fun bindView(activity: NewbieGuideMatchGameActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: DefaultPresenter): Presenter
}
