package app.lib.core.ui.title.scroll

/**
 * Reduces the scroll events to two: the list is back at its top, or it has moved away from it.
 */
interface ScrollCallback2 : ScrollCallback {
    fun onScrollTop()
    fun onScrollAway()

    override fun onDraggingDown() = onScrollAway()
    override fun onSettlingDown() = onScrollAway()
    override fun onTopReached() = onScrollTop()
    override fun onTouchTopReached() = onScrollTop()
    override fun onDraggingUp() {}
    override fun onSettlingUp() {}
    override fun onScrollStopped() {}
    override fun onBottomReached() {}
    override fun onTouchBottomReached() {}
}
