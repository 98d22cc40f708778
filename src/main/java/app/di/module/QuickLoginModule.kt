/*
 * Resolves UserInfoView to QuickLoginActivity and BlockActionView to QuickLoginPresenter, letting
 * code that depends on those interfaces receive the quick-login activity and presenter.
 */
package app.di.module

import app.account.quicklogin.BlockActionView
import app.account.quicklogin.UserInfoView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.quicklogin.QuickLoginActivity
import space.garlario.x.module.account.quicklogin.QuickLoginPresenter

@Module
abstract class QuickLoginModule {
    @Binds
    abstract fun bindView(activity: QuickLoginActivity): UserInfoView

    @Binds
    abstract fun bindPresenter(presenter: QuickLoginPresenter): BlockActionView
}
