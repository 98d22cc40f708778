/*
 * Supplies NewbieGuideRoomListActivity for LoadStateView and DefaultPresenter for Presenter;
 * installing it beside another module binding either interface causes a duplicate-binding error.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.DefaultPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.guide.NewbieGuideRoomListActivity

@Module
abstract class NewbieGuideRoomListModule {
    @Binds
    abstract fun bindView(activity: NewbieGuideRoomListActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: DefaultPresenter): Presenter
}
