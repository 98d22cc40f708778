/*
 * Binds LoadStateView to SplashActivity and Presenter to InjectedPresenter; each binding creates
 * no object of its own, only an alias.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.InjectedPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.splash.SplashActivity

@Module
abstract class SplashModule {
    @Binds
    abstract fun bindView(activity: SplashActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: InjectedPresenter): Presenter
}
