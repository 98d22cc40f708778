/*
 * Adds a Boolean data payload to the inherited msg, code and success fields.
 */
package space.garlario.library.network.base

class BooleanResponseBean(val data: Boolean) : BaseStatusBean()
