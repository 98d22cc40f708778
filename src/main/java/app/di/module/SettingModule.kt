/*
 * Makes LoadStateView resolve to SettingActivity and Presenter to InjectedPresenter, the same
 * pairing of interfaces SplashModule uses for its activity.
 */
package app.di.module

import app.inject.LoadStateView
import app.inject.provider.InjectedPresenter
import app.inject.provider.Presenter
import dagger.Binds
import dagger.Module
import space.garlario.x.module.setting.SettingActivity

@Module
abstract class SettingModule {
    @Binds
    abstract fun bindView(activity: SettingActivity): LoadStateView

    @Binds
    abstract fun bindPresenter(presenter: InjectedPresenter): Presenter
}
