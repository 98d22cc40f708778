/*
 * Holds follower and following counts plus a follow status that defaults to empty.
 */
package space.garlario.x.module.block.bean

import space.garlario.library.network.base.BaseBean

class UserFollowData(
    val follower: Int,
    var following: Int,
    val followStatus: String = "",
): BaseBean
