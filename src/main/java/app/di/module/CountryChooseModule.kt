/*
 * ListView resolves to CountryChooseActivity and ErrorView resolves to CountryChoosePresenter,
 * which therefore must implement ErrorView for this module to compile.
 */
package app.di.module

import app.account.country.ErrorView
import app.account.country.ListView
import dagger.Binds
import dagger.Module
import space.garlario.x.module.account.country.CountryChooseActivity
import space.garlario.x.module.account.country.CountryChoosePresenter

@Module
abstract class CountryChooseModule {

    @Binds
    abstract fun bindView(activity: CountryChooseActivity): ListView


    @Binds
    abstract fun bindPresenter(presenter: CountryChoosePresenter): ErrorView

}
