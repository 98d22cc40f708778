/*
 * Supplies StatusPresenter for Component2 requests, unlike the helper modules here that bind
 * DefaultPresenter.
 */
package app.di.module

import app.im.status.presenter.StatusPresenter
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module

@Module
abstract class VerifyPasswordHelperModule {
    @Binds
    abstract fun bindHelper(helper: StatusPresenter): Component2
}
