package app.core.ui.feature.room.callback

/**
 * The failure of a room operation: its code and description.
 */
interface ResultCallback {
    fun onError(errorCode: Int, errorDescription: String?)
}
