/*
 * Binds DefaultPresenter to Component2 so injections of that interface receive it.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class TaskHelperModule {
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
