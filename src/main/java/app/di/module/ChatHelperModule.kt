/*
 * Routes Component2 requests to DefaultPresenter, which needs its own binding or injectable
 * constructor in the graph.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class ChatHelperModule {
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
