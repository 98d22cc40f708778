/*
 * Maps StatusView to VerifyPasswordFragment and StatusPresenterApi to VerifyPasswordPresenter; the
 * fragment and presenter must be bound elsewhere, because @Binds only redirects a request.
 */
package app.di.module

import app.im.status.presenter.StatusPresenterApi
import app.im.status.presenter.StatusView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.setting.changeemail.VerifyPasswordFragment
import space.garlario.x.module.setting.changeemail.VerifyPasswordPresenter

@Module
abstract class VerifyPasswordModule {
    @Binds
    abstract fun bindView(fragment: VerifyPasswordFragment): StatusView

    @Binds
    abstract fun bindPresenter(presenter: VerifyPasswordPresenter): StatusPresenterApi
}
