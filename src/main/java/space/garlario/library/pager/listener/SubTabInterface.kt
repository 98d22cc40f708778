package space.garlario.library.pager.listener

/**
 * A tab page that has tabs of its own; selectSubTab switches to the sub-tab with the given id.
 */
interface SubTabInterface {
    fun selectSubTab(subTabId: String?)
}
