/*
 * Binds the UpdateEmailFragment instance as LoadStateView and UpdateEmailPresenter as Component2,
 * so dependents of either interface receive these email-update types.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.Component as Component2
import dagger.Binds
import dagger.Module
import space.garlario.x.module.setting.changeemail.UpdateEmailFragment
import space.garlario.x.module.setting.changeemail.UpdateEmailPresenter

@Module
abstract class UpdateEmailModule {

    @Binds
    abstract fun bindView(fragment: UpdateEmailFragment): LoadStateView


    @Binds
    abstract fun bindPresenter(presenter: UpdateEmailPresenter): Component2

}
