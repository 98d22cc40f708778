package app.lantaren.profile

/**
 * Clicks of the room profile dialog (dialog_voice_room_profile).
 */
interface ProfileActions {
    fun onDismiss()

    fun onTitleClick()

    fun onConfirm()
}
