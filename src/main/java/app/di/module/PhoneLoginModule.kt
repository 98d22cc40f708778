/*
 * Binds PhoneLoginActivity as LoginView and BaseLoginPresenter as LoginResultView; each argument
 * type must implement its return type or Dagger rejects the method.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.login.BaseLoginPresenter
import space.garlario.x.module.account.login.phonelogin.PhoneLoginActivity

@Module
abstract class PhoneLoginModule {
    @Binds
    abstract fun bindView(activity: PhoneLoginActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: BaseLoginPresenter): LoginResultView
}
