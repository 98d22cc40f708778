/*
 * Aliases Component2 to DefaultPresenter; the renamed import is app.inject.provider.Component, not
 * Dagger's Component annotation.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class ServiceHelperModule {
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
