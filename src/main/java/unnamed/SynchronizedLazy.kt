/*
 * Computes a value on first access and caches it, using double-checked locking around a volatile
 * field in which UninitializedValue.INSTANCE marks the empty state. The initializer is dropped
 * after a successful run, so it runs once unless it throws.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy(initializer: () -> Any?, lock: Any? = null) : LazyDelegate, Serializable {
    @JvmField
    var initializer: (() -> Any?)? = initializer

    @Volatile
    @JvmField
    var _value: Any? = UninitializedValue.INSTANCE

    @JvmField
    val lock: Any = lock ?: this

    override fun isInitialized(): Boolean {
        return _value !== UninitializedValue.INSTANCE
    }

    override val value: Any?
        get() {
            val current = _value
            if (current !== UninitializedValue.INSTANCE) return current
            return synchronized(lock) {
                var latest = _value
                // Checked again inside the lock, because another thread may have stored the value
                // between the unlocked read and acquiring the lock.
                if (latest === UninitializedValue.INSTANCE) {
                    latest = initializer!!.invoke()
                    _value = latest
                    // Cleared only after the value is stored. If the initializer throws, both
                    // fields stay unchanged and the next access retries.
                    initializer = null
                }
                latest
            }
        }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
