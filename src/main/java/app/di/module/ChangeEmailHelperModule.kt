/*
 * Binds ChangeEmailHelper as the implementation Dagger supplies for Component2, the alias of
 * app.inject.provider.Component.
 */
package app.di.module

import app.core.client.feature.status.helper.ChangeEmailHelper
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module

@Module
abstract class ChangeEmailHelperModule {

    @Binds
    abstract fun bindHelper(helper: ChangeEmailHelper): Component2
}
