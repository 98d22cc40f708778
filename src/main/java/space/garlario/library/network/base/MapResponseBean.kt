/*
 * Adds a String-keyed HashMap data payload to the inherited status fields.
 */
package space.garlario.library.network.base

class MapResponseBean(val data: HashMap<String, Any>) : BaseStatusBean()
