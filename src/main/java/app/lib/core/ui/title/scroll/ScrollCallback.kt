package app.lib.core.ui.title.scroll

/**
 * Scroll events of a TouchRecyclerView. "Down" means the content moves towards later items.
 */
interface ScrollCallback {
    fun onDraggingDown()
    fun onDraggingUp()
    fun onSettlingDown()
    fun onSettlingUp()
    fun onScrollStopped()
    fun onTopReached()
    fun onBottomReached()
    fun onTouchTopReached()
    fun onTouchBottomReached()
}
