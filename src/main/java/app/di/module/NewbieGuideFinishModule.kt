/*
 * Makes LoadStateView resolve to NewbieGuideFinishActivity and Presenter to DefaultPresenter; the
 * match-game, room-list and second guide modules follow the same pattern.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.DefaultPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.guide.NewbieGuideFinishActivity

@Module
abstract class NewbieGuideFinishModule {
    @Binds
    abstract fun bindView(activity: NewbieGuideFinishActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: DefaultPresenter): Presenter
}
