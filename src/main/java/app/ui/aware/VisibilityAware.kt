package app.ui.aware

/**
 * A pager page that is told when it becomes the shown page or stops being it.
 */
interface VisibilityAware {
    fun onVisibilityChanged(visible: Boolean)
}
