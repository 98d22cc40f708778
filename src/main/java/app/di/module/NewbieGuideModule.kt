/*
 * Points LoginView at NewbieGuideActivity and LoginResultView at BaseLoginPresenter, so this
 * activity shares the presenter type that LoginModule binds for LoginActivity.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.login.BaseLoginPresenter
import space.garlario.x.module.guide.NewbieGuideActivity

@Module
abstract class NewbieGuideModule {
    @Binds
    abstract fun bindView(activity: NewbieGuideActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: BaseLoginPresenter): LoginResultView
}
