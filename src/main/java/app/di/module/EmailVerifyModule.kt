/*
 * Makes LoginView requests return EmailVerifyActivity and LoginResultView requests return
 * EmailVerifyPresenter, reusing the login interfaces for email verification.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.common.emailverify.EmailVerifyActivity
import space.garlario.x.module.common.emailverify.EmailVerifyPresenter

@Module
abstract class EmailVerifyModule {
    @Binds
    abstract fun bindView(activity: EmailVerifyActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: EmailVerifyPresenter): LoginResultView
}
