/*
 * Adds a single onRoomAction callback to the aliased Component interface.
 */
package app.home.presenter

import app.inject.provider.Component as Component2

interface MainPresenter2 : Component2 {
    fun onRoomAction()
}
