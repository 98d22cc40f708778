package app.account.country

import app.inject.LoadStateView

/**
 * Load-state view that receives the list to display as plain strings (null when the search failed).
 */
interface ListView : LoadStateView {
    fun showItems(data: List<String>?)
}
