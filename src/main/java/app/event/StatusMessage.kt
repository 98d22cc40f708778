package app.event

/**
 * Carries one required status string, and its named companion serves as an extension receiver.
 */
class StatusMessage(val status: String) {

    companion object Companion
}
