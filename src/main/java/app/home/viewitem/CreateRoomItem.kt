/*
 * A CreateRoom-typed list entry holding a name and an observable game count.
 */
package app.home.viewitem

import androidx.lifecycle.MutableLiveData
import space.garlario.x.module.home.bean.ViewType

data class CreateRoomItem(val name: String, val gameNum: MutableLiveData<Int>) : ViewItem(ViewType.CreateRoom) {

    /**
     * The label reads RoomCreate, and the LiveData holder is printed rather than its value.
     */
    override fun toString(): String {
        return "RoomCreate(name=$name, gameNum=$gameNum)"
    }
}
