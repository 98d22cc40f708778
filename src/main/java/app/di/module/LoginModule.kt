/*
 * Binds LoginView to LoginActivity and LoginResultView to BaseLoginPresenter; NewbieGuideModule,
 * PerfectInfoModule and PhoneLoginModule reuse that presenter with other activities.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.login.BaseLoginPresenter
import space.garlario.x.module.account.login.LoginActivity

@Module
abstract class LoginModule {
    @Binds
    abstract fun bindView(activity: LoginActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: BaseLoginPresenter): LoginResultView
}
