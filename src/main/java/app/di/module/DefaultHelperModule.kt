/*
 * Provides DefaultPresenter as the Component2 implementation for whichever component installs this
 * module.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class DefaultHelperModule {

    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
