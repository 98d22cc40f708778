/*
 * Takes an optional key and a duration, 300 by default, but stores neither as a property.
 */
package app.event

class CacheConfig(key: String? = null, duration: Long = 300L) {
}
