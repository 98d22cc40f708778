/*
 * Declares a session view contract: load-state handling plus a busy flag.
 */
package app.im.session.view

import app.inject.LoadStateView

interface ImSessionView : LoadStateView {
    fun setBusy(busy: Boolean)
}
