/*
 * Only label is kept as a property, while key and extra are constructor-only parameters.
 */
package app.event

class LabelHolder(
        key: String? = null,
        extra: String? = null,
        val label: String? = null) {
}
