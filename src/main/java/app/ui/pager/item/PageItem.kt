package app.ui.pager.item

/**
 * A tab: its id (used to find the page), its title and its position.
 */
class PageItem(private val id: String, val title: String, val index: Int) {
    fun id(): String = id
}
