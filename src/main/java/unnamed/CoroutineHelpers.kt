package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive

/** A launched coroutine's job, as MainActivity keeps it (its start and update-check jobs). */
typealias ActiveJob = Job

/** kotlinx.coroutines' cancellation check and supervisor job, under the names MainActivity uses. */
object CoroutineChecks {
    /** Throws CancellationException when the coroutine of [context] was cancelled. */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()

    /** A job whose children fail on their own, without cancelling the others. */
    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()
}

/** kotlinx.coroutines' time limits: the block is cancelled when it runs past [timeMillis]. */
object CoroutineTimeouts {
    /** The block's result, or TimeoutCancellationException when time runs out. */
    @JvmStatic
    suspend fun withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withTimeout(timeMillis, block)

    /** The block's result, or null when time runs out. */
    @JvmStatic
    suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)
}

/** Values made on first read, once (kotlin.Lazy), that the caller reads with getValue. */
object LazyValues {
    @JvmStatic
    fun of(initializer: () -> Any?): Value<Any?> = Value(lazy(initializer))

    /** The same, for a value whose type the reader gives. */
    @JvmStatic
    fun <T> typed(initializer: () -> Any?): Value<T> = Value(lazy(initializer))

    class Value<out T>(private val lazy: Lazy<Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun getValue(): T = lazy.value as T
    }
}
