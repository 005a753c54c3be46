package unnamed

/**
 * Callbacks that other code runs by their tag: a paywall dialog registers how it closes itself, and the last
 * callback registered under a tag replaces the one before.
 */
class CallbackRegistry {
    companion object {
        private val callbacks = LinkedHashMap<String, RegisteredCallback>()

        @JvmStatic
        fun register(callback: RegisteredCallback) {
            synchronized(callbacks) { callbacks[callback.tag] = callback }
        }

        /** Runs and forgets the callback registered under [tag]; false when there is none. */
        @JvmStatic
        fun run(tag: String): Boolean {
            val callback = synchronized(callbacks) { callbacks.remove(tag) } ?: return false
            callback.run()
            return true
        }
    }
}
