/*
 * Bundles optional display fields that default to null, and its named companion gives extension
 * functions a receiver.
 */
package app.event

class ItemDetails(
        val name: String? = null,
        val visible: Boolean? = null,
        val enabled: Boolean? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        val color: String? = null) {

    companion object Companion
}
