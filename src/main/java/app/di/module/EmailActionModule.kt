/*
 * Maps LoginView to EmailActionActivity and LoginResultView to EmailActionPresenter; @Binds only
 * aliases, so both concrete types need their own bindings in the same graph.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.login.email.EmailActionActivity
import space.garlario.x.module.account.login.email.EmailActionPresenter

@Module
abstract class EmailActionModule {
    @Binds
    abstract fun bindView(activity: EmailActionActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: EmailActionPresenter): LoginResultView
}
