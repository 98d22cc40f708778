/*
 * Supplies DefaultPresenter wherever Component2, an alias for app.inject.provider.Component, is
 * requested.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class BaseHelperModule {
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
