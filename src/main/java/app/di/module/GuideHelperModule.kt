/*
 * Satisfies Component2 dependencies with DefaultPresenter; it conflicts with any other Component2
 * binding in one component.
 */
package app.di.module

import app.inject.provider.Component as Component2
import app.inject.provider.DefaultPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class GuideHelperModule {
    @Binds
    abstract fun bindHelper(helper: DefaultPresenter): Component2
}
