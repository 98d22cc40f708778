/*
 * Adds an Int data payload to the inherited msg, code and success fields.
 */
package space.garlario.library.network.base

class IntResponseBean(val data: Int) : BaseStatusBean()
