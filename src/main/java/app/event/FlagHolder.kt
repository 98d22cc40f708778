/*
 * Wraps a single read-only Boolean flag that is fixed at construction.
 */
package app.event

class FlagHolder(
        val flag: Boolean) {
}
