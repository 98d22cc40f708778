package app.lantaren.connect

/**
 * The game card page of the connect dialog (dialog_game_card).
 */
class GameCardPage {

    /**
     * Clicks of the game card: accept the card as it is, or edit it.
     */
    interface ConnectDialogListener {
        fun onAccept()

        fun onEdit()
    }
}
