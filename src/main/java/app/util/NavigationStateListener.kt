/*
 * Receives the visibility flag and bottom inset height from
 * DisplayUtils.setNavigationStateListener.
 */
package app.util

interface NavigationStateListener {

    /**
     * 当导航栏状态改变时回调
     */
    fun onNavigationStateChanged(isShow: Boolean, navigationHeight: Int)
}
