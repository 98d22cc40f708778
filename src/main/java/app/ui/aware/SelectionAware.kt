package app.ui.aware

/**
 * A pager page that hosts pages of its own and passes its selection on to them.
 */
interface SelectionAware {
    fun setPageVisible(visible: Boolean)
}
