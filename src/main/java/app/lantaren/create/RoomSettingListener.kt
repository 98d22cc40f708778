package app.lantaren.create

import android.view.View
import space.garlario.x.module.lantaren.create.AmongUsMapEnum

/**
 * Clicks of the room settings screen (fragment_room_setting).
 */
interface RoomSettingListener {
    /** The back arrow at the top. */
    fun onCloseClick(view: View)

    fun onMapSelected(map: AmongUsMapEnum)

    fun onImposterCountSelected(count: Int)

    /** The chat language row; language is the one chosen now. */
    fun onChatClick(language: String)

    fun onPlayerCountSelected(count: Int)

    fun onConfirmClick(view: View)
}
