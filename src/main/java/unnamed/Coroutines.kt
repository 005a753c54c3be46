/*
 * Gathers, under the names different callers use, Java-callable forms of CoroutineBuilders'
 * launch, async and withContext, plus a lookup of a lifecycle's scope. Every member forwards its
 * arguments unchanged and keeps no state, so the handling of defaults, masks and dispatch all
 * lives in CoroutineBuilders. The masked launch names take a scope, context, start, block and
 * mask. The async names take the same arguments without a start.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import androidx.lifecycle.coroutineScope

/** [CoroutineBuilders] under the name other callers (Java ones too) give them. */
object Coroutines {
    /**
     * Unlike the masked overloads, this takes a typed suspend block and forwards it to
     * CoroutineBuilders' two-argument launch.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = CoroutineBuilders.launch(scope, block)

    /**
     * This launch and each launch name after it, through J, have the same body. The nullable
     * scope, context and start and the mask all go through untouched, so a change here has to be
     * made in each of them.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchDefault(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchTask(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchJob(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun J(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun async(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        CoroutineBuilders.async(scope, context, block, mask)

    @JvmStatic
    fun launchAsync(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        CoroutineBuilders.async(scope, context, block, mask)

    /**
     * Despite its name, it passes no start mode of its own. It forwards exactly as async does, so
     * the block starts however CoroutineBuilders.async starts it.
     */
    @JvmStatic
    fun startCoroutineLazy(scope: CoroutineScope?, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        CoroutineBuilders.async(scope, context, block, mask)

    /**
     * The caller's continuation is handed on, and CoroutineBuilders.withContext's result is
     * returned as is, without being unwrapped.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        CoroutineBuilders.withContext(context, block, continuation)

    /** The lifecycle's own coroutine scope (made on first use, cancelled when it is destroyed). */
    @JvmStatic
    fun getOrCreateScope(lifecycle: androidx.lifecycle.Lifecycle): CoroutineScope = lifecycle.coroutineScope
}
