package app.lantaren.create

import android.view.View
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum

/**
 * Clicks of the room mode screen (fragment_room_mode_choose).
 */
interface CreateRoomListener2 {
    /** The back arrow at the top. */
    fun onTopAreaClick(view: View)

    fun onModeSelected(mode: CreateRoomModeEnum)

    /** The info mark of a mode. */
    fun onModeInfoClick(view: View, mode: CreateRoomModeEnum)

    /** The button at the bottom, which closes this step and goes on to the settings. */
    fun onCloseClick(view: View)
}
