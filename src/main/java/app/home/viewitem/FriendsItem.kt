/*
 * A Friends-typed list entry wrapping an observable list of recommended friends, whose holder can
 * be replaced because it is a var.
 */
package app.home.viewitem

import androidx.lifecycle.MutableLiveData
import space.garlario.x.module.home.bean.RecommendFriend
import space.garlario.x.module.home.bean.ViewType

data class FriendsItem(var friendList: MutableLiveData<List<RecommendFriend>>) : ViewItem(
    ViewType.Friends) {

    /**
     * Prints the LiveData holder, not the friend list inside it.
     */
    override fun toString(): String {
        return "HomeRecommendsFriends(friendList=$friendList)"
    }
}
