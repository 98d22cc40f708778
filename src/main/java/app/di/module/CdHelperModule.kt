/*
 * Answers Component2 requests with DefaultUserActionTracker; another Component2 binding in the
 * same component fails compilation.
 */
package app.di.module

import app.review.di.DefaultUserActionTracker
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module

@Module
abstract class CdHelperModule {

    @Binds
    abstract fun bindHelper(helper: DefaultUserActionTracker): Component2

}
