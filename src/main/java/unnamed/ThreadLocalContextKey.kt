/*
 * Serves as a coroutine context key wrapping a ThreadLocal. Because it is a data class, keys
 * wrapping the same ThreadLocal compare equal.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class ThreadLocalContextKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element> {

    override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"
}
