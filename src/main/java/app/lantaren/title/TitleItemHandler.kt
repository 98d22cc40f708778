package app.lantaren.title

/**
 * The two choices of a two-button room dialog (dialog_leave_room).
 */
interface TitleItemHandler {
    fun onFirstClick()

    fun onSecondClick()
}
