package app.account.country

import app.inject.LoadStateView

/**
 * Load-state view that receives the list to display as plain strings.
 */
interface ListView : LoadStateView {
    fun showItems(data: List<String>)
}
