/*
 * Coroutine context element that swaps a ThreadLocal. updateValue installs value and returns the
 * previous content. restoreValue puts that content back, so the two calls must be paired in that
 * order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ThreadLocalContextElement(
    @JvmField val value: ThreadState,
    @JvmField val threadLocal: ThreadLocal<Any?>,
) : ThreadLocalElement<Any?> {
    /**
     * The key wraps the thread local. get returns this element, and minusKey yields an empty
     * context, only when the asked key equals it.
     */
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    // Installs [value] into the thread local and returns the previous one.
    override fun updateValue(): Any? {
        val oldValue = threadLocal.get()
        threadLocal.set(value)
        return oldValue
    }

    override fun restoreValue(oldValue: Any?) {
        threadLocal.set(oldValue)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    override
    fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
