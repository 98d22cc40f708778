/*
 * Keeps only value, while the constructor accepts key and extra and discards them.
 */
package app.event

class ValueHolder {

    val value: String?

    constructor(key: String?, extra: String? = null, value: String? = null) {
        this.value = value
    }
}
