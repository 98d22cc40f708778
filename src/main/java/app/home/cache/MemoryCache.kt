/*
 * A single shared map keyed by strings, whose contents can only be cleared.
 */
package app.home.cache

/**
 * 数据缓存池
 */
object MemoryCache {
    private val map = HashMap<String, Any>()

    fun clear() {
        map.clear()
    }
}
