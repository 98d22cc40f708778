package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseBean

data class RedDot(
    val orders: Int,
    val skills: Int,
    val followers: Int,
    val visitedTimes: Int,
    val coupons: Int,
    val firstOrderPrivilege: Int
) : BaseBean {

    /**
     * 是否有红点
     */
    fun showRedDot(): Boolean {
        // True when any counter is above zero; zero or negative counts show no dot.
        return orders > 0 || skills > 0 || followers > 0 || visitedTimes > 0 || coupons > 0 || firstOrderPrivilege > 0
    }
}
