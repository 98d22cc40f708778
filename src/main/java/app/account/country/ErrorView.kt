package app.account.country

import app.inject.provider.Component as Provider

/**
 * The country-choose presenter: searches the countries that match the typed text.
 */
interface ErrorView : Provider {

    fun searchCountry(text: String)
}
