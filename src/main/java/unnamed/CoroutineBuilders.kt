package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * kotlinx.coroutines' builders (launch, async, withContext, runBlocking) as the compiled code calls
 * them: with the block as a plain two-argument function (receiver, continuation), the defaulted
 * arguments passed as null with their mask, and a suspending call handed the caller's continuation.
 */
object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>): Job =
        launch(scope, context, start, block, 0)

    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope!!.launch(contextOf(context, mask), startOf(start, mask), suspending(block))

    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int, unused: Any?): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun async(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        async(scope, context, null, block, mask or 2)

    @JvmStatic
    fun async(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        scope!!.async(contextOf(context, mask), startOf(start, mask), suspending(block))

    /** Runs block in context and gives its result, or the suspension marker with continuation resumed later. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { kotlinx.coroutines.withContext(context, suspending<Any?>(block)) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** Runs block in context on this thread until it finishes, and gives its result. */
    @JvmStatic
    fun runIn(context: CoroutineContext, block: Function2<*, *, *>): Any? = runBlocking(context, suspending<Any?>(block))

    @JvmStatic
    fun cancel(job: Job) = job.cancel(null)

    /** The coroutine scope of a lifecycle (App launches its process-wide jobs in it). */
    @JvmStatic
    fun scopeOf(lifecycle: androidx.lifecycle.Lifecycle): CoroutineScope = LifecycleScopes.scopeOf(lifecycle)

    // The same builders under the other names that callers give them.
    @JvmStatic
    fun launchDefault(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchTask(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchJob(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun J(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchAsync(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        async(scope, context, block, mask)

    @JvmStatic
    fun startCoroutineLazy(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        async(scope, context, block, mask)

    @JvmStatic
    fun withContextOn(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        withContext(context, block, continuation)

    private fun contextOf(context: CoroutineContext?, mask: Int): CoroutineContext =
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context

    private fun startOf(start: CoroutineStart?, mask: Int): CoroutineStart =
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start

    /** The block as a suspend function of its scope: it is invoked with the running continuation. */
    @Suppress("UNCHECKED_CAST")
    private fun <R> suspending(block: Function2<*, *, *>): suspend CoroutineScope.() -> R = {
        val scope = this
        suspendCoroutineUninterceptedOrReturn<R> { continuation ->
            (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
        }
    }
}
