/*
 * Maps the change-password interfaces to concrete types: StatusCallback requests get the
 * ChangePasswordActivity instance and StatusViewApi requests get ChangePasswordPresenter.
 */
package app.di.module

import app.im.status.view.StatusCallback
import app.im.status.view.StatusViewApi
import dagger.Binds
import dagger.Module
import space.garlario.x.module.setting.changepassword.ChangePasswordActivity
import space.garlario.x.module.setting.changepassword.ChangePasswordPresenter

@Module
abstract class ChangePasswordModule {
    @Binds
    abstract fun bindView(activity: ChangePasswordActivity): StatusCallback

    @Binds
    abstract fun bindPresenter(presenter: ChangePasswordPresenter): StatusViewApi
}
