/*
 * Holds one process-wide mutable list of strings, which clear empties.
 */
package app.im.message

object MessageCache {
    @JvmField
    val messages: MutableList<String> = mutableListOf<String>()

    fun clear() {
        messages.clear()
    }
}
