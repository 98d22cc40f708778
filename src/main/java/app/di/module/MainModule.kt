/*
 * Resolves HomeRepository to the MainActivity instance and MainPresenter2 to MainPresenter, so
 * dependents of these two interfaces receive those concrete types.
 */
package app.di.module

import app.home.datepicker.HomeRepository
import app.home.presenter.MainPresenter2
import dagger.Binds
import dagger.Module
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.home.presenter.MainPresenter

@Module
abstract class MainModule {
    @Binds
    abstract fun bindView(activity: MainActivity): HomeRepository

    @Binds
    abstract fun bindPresenter(presenter: MainPresenter): MainPresenter2
}
