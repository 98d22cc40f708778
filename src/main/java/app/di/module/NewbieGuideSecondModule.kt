/*
 * Lets LoadStateView resolve to NewbieGuideSecondActivity and Presenter to DefaultPresenter,
 * satisfying both requests without any provider code of its own.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.DefaultPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.guide.NewbieGuideSecondActivity

@Module
abstract class NewbieGuideSecondModule {
    @Binds
    abstract fun bindView(activity: NewbieGuideSecondActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: DefaultPresenter): Presenter
}
