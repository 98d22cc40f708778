/*
 * Takes the friend list's current value when the object is constructed, and throws at that point
 * if the value is null.
 */
package app.lantaren.info

import app.home.viewitem.FriendsItem
import space.garlario.x.module.home.bean.RecommendFriend

class RecommendFriendList(friendItem: FriendsItem) {
    val friends: List<RecommendFriend> = friendItem.friendList.value!!

    fun getRecommendFriends(): List<RecommendFriend> {
        return this.friends
    }
}
