package app.account.country

import app.inject.provider.Component as Provider

/**
 * View that reports a failure to the user as one message string.
 */
interface ErrorView : Provider {

    fun showError(error: String)
}
