/*
 * Adds a String data payload to the inherited msg, code and success fields.
 */
package space.garlario.library.network.base

class StringResponseBean(val data: String) : BaseStatusBean()
