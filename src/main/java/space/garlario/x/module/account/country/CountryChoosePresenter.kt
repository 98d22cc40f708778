/*
 * Fetches the countries that match the search text and pushes them to the view. On success, the
 * response's data list goes to showItems. On failure, showItems gets null, which the activity
 * ignores.
 */
package space.garlario.x.module.account.country

import javax.inject.Inject

import io.reactivex.Observable

import app.account.country.ErrorView
import app.account.country.ListView
import app.network.api.RoomApiHolder
import app.network.di.NetRequest

import space.garlario.x.module.account.bean.CountryListBean

class CountryChoosePresenter @Inject constructor(val view: ListView) : ErrorView {

    override fun searchCountry(text: String) {
        // The search text and the string "20" are the two arguments to getLocationSupply.
        val countrys: Observable<CountryListBean> = RoomApiHolder.mUserApi.getLocationSupply(text, 20.toString())
        NetRequest.subscribeWithLoading<CountryListBean>(countrys, view, { view.showItems(it.data) }, { view.showItems(null) }, loading = false)
    }
}
