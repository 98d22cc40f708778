/*
 * Process-wide registry that passes a blocked or unblocked change to each registered Watcher, in
 * registration order.
 */
package app.review.dialog

object BlockStateNotifier {

    interface Watcher {

        fun onChanged(blocked: Boolean)
    }

    /**
     * Holds strong references until removeWatcher; a watcher added twice is notified twice.
     */
    private val watchers: MutableList<Watcher> = ArrayList()

    fun addWatcher(watcher: Watcher) {
        watchers.add(watcher)
    }

    fun notifyWatchers(blocked: Boolean) {
        for (watcher in watchers) {
            watcher.onChanged(blocked)
        }
    }

    fun removeWatcher(watcher: Watcher) {
        watchers.remove(watcher)
    }

}
