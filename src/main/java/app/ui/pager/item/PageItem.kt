package app.ui.pager.item

import android.view.View

/**
 * A tab: its id (used to find the page), its title and its position, and the view that shows the
 * tab once a tab bar has made one.
 */
class PageItem(private val id: String, val title: String, val index: Int) {
    private var view: View? = null

    fun id(): String = id

    fun getView(): View? = view

    fun setView(view: View?) {
        this.view = view
    }
}
