/*
 * A ChatRoom-typed list entry holding a name and an observable game count.
 */
package app.home.viewitem

import androidx.lifecycle.MutableLiveData
import space.garlario.x.module.home.bean.ViewType

data class ChatRoomItem(val name: String, val gameNum: MutableLiveData<Int>) : ViewItem(
    ViewType.ChatRoom) {

    /**
     * Prints the LiveData holder itself, not its current value.
     */
    override fun toString(): String {
        return "ChatRoom(name=$name, gameNum=$gameNum)"
    }
}
