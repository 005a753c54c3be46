package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/*
 * The short names that some files give to the coroutine builders and their jobs, the main dispatcher
 * and delay.
 */

/** A scope over a context. */
object nx6 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Cancels the scope. */
    @JvmStatic
    fun n(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}

/** The main dispatcher; its [f] runs at once when already on the main thread. */
object f09 {
    @JvmStatic
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}

val MainCoroutineDispatcher.f: MainCoroutineDispatcher get() = immediate

object ex6 {
    @JvmStatic
    suspend fun G(timeMillis: Long) = delay(timeMillis)

    /** kotlinx's stateIn. */
    @JvmStatic
    fun <T> w0(flow: kotlinx.coroutines.flow.Flow<T>, scope: CoroutineScope, started: kotlinx.coroutines.flow.SharingStarted, initial: T): kotlinx.coroutines.flow.StateFlow<T> =
        flow.stateIn(scope, started, initial)

    /** kotlinx's asStateFlow. */
    @JvmStatic
    fun <T> l(flow: kotlinx.coroutines.flow.MutableStateFlow<T>): kotlinx.coroutines.flow.StateFlow<T> =
        flow.asStateFlow()
}

/** A launched coroutine's job: [a] cancels it. */
class axc(val job: Job) {
    val isActive: Boolean get() = job.isActive

    fun a(cause: CancellationException?) = job.cancel(cause)
}

/** Cancels the job, with an optional cause. */
fun Job.a(cause: CancellationException?) = cancel(cause)

/** Launches [block] (a suspend lambda's Function2) as Coroutines.J does, keeping its job as an [axc]. */
object ao0 {
    @JvmStatic
    fun J(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): axc =
        axc(Coroutines.J(scope, context, start, block, mask))
}
