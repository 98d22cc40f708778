/*
 * Injectable component with a no-argument constructor and no members of its own.
 */
package app.im.status.presenter

import app.inject.provider.Component as Component2
import javax.inject.Inject

class StatusPresenter @Inject constructor() : Component2 {
}
