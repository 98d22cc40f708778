package app.main.ui.module.voiceroom.room.dialog

/**
 * The two choices of the switch-to-game-room dialog (dialog_switch_to_game_room).
 */
interface ActionItem2 {
    fun onTitleClick()

    fun onActionClick()
}
