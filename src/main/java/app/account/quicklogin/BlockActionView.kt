package app.account.quicklogin

import app.inject.provider.Component as Provider

/**
 * Told when a block action finishes, or given the failure message.
 */
interface BlockActionView : Provider {

    fun onBlockDone()

    fun showBlockError(message: String)
}
