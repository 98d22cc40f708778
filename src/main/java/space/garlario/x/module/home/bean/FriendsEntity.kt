/*
 * Response extending BaseStatusBean, whose data lists RecommendFriend entries.
 */
package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseStatusBean

data class FriendsEntity(val data: List<RecommendFriend>) : BaseStatusBean()
