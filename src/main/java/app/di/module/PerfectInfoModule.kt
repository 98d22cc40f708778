/*
 * Maps LoginView to PerfectInfoActivity and LoginResultView to BaseLoginPresenter; @Binds only
 * aliases, so both concrete types need their own bindings in the graph.
 */
package app.di.module

import app.account.login.LoginResultView
import app.account.login.LoginView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.login.BaseLoginPresenter
import space.garlario.x.module.account.login.info.PerfectInfoActivity

@Module
abstract class PerfectInfoModule {
    @Binds
    abstract fun bindView(activity: PerfectInfoActivity): LoginView

    @Binds
    abstract fun bindPresenter(presenter: BaseLoginPresenter): LoginResultView
}
