package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class MatchingRoomModule {

    /**
     * The matching screen's presenter slot is the plain DefaultPresenter.
     */
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
