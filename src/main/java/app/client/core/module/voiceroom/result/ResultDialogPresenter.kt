package app.client.core.module.voiceroom.result

/**
 * Clicks of the connect dialog (dialog_connect_among_us).
 */
interface ResultDialogPresenter {
    fun close()

    fun onCancelTextClick()

    fun onTitleTextClick()

    fun next()
}
