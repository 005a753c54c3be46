// Stands in for library internals that the merged coroutine bodies (StatefulSuspendLambda, SuspendBlock2, CoroutineStepTask) call: Compose's bring-into-view queue and progress animation, DataStore's store core and actor, kotlinx's job await, and kotlinx flow operators merged by the shrinker. No bounds are found, nothing is animated, no store state is read, no job is awaited this way, and the flows emit nothing.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Compose's bring-into-view node: its viewport and the queue of requests. */
interface ViewportRequester {
    val viewport: Viewport
}

interface Viewport {
    val requestQueue: RequestQueue
    val isAnimationRunning: Boolean

    fun isFullyVisible(bounds: Bounds?): Boolean

    fun launchAnimation(delayMillis: Long)
}

interface RequestQueue {
    val requests: RequestList
}

interface RequestList {
    val size: Int
    val content: Array<Any?>

    fun add(index: Int, element: Any?)

    fun remove(element: Any?): Boolean
}

interface LayoutAnchor

interface BoundsSource

/** The bounds of a child in its container: none are found here, so nothing is brought into view. */
class RequestBoundsProvider(val requester: ViewportRequester, val anchor: LayoutAnchor, val source: BoundsSource) : () -> Any? {
    override fun invoke(): Any? = null
}

/** One queued request: its bounds and the caller waiting for it. */
class BoundsRequest(val currentBounds: () -> Any?, val continuation: CancellableContinuation<Unit>)

/** Takes a cancelled request off its queue. */
class QueueRemoval(val kind: Int, val queue: RequestQueue, val request: BoundsRequest) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        queue.requests.remove(request)
    }
}

/** kotlinx's flow body holder: a block run with a collector and a value. */
interface FlowBlockHolder {
    val block: suspend (FlowCollector<Any?>, Any?) -> Any?
}

/** A flow made by one of the shrinker's merged flow operators: it emits nothing. */
open class MergedFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {}
}

class MappedFlow(val source: Any?, val kind: Int) : MergedFlow()

class TransformedFlow(val source: Any?, val transform: Any?, val kind: Int = 0) : MergedFlow()

class CompletionFlow(val source: Any?, val completion: Any?, val kind: Int) : MergedFlow()

/** A test or a step of the merged flow operators: it passes nothing on. */
class StatePredicate(val kind: Int, val arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(p1: Any?): Boolean = false
}

class VersionFilter(val start: Any?, completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(p1: Any?): Boolean = false
}

/** DataStore's store core: its scope, its cached state and its write actor. */
interface StoreCore {
    val scope: CoroutineScope
    val cache: StoreCache
    val actor: StoreActor
}

interface StoreCache {
    val state: Any?

    fun currentState(): Any?
}

interface StoreActor {
    val messages: Any?
    val remainingMessages: Any?
    val scope: Any?
}

interface CounterHolder {
    val counter: Any?
}

/** The update sent to the write actor: the transform, its answer, the state seen and the caller's context. */
class UpdateMessage(val transform: Function2<*, *, *>, val ack: Any?, val lastState: Any?, val callerContext: CoroutineContext)

/** The actor's consumer: it consumes nothing. */
class ActorConsumeTask(val actor: StoreActor, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {}
}

/** The store's read: the store is closed. */
class StoreTask(val store: StoreCore, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = StoreClosed
}

class StoreCompletion(val store: StoreCore, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {}
}

/** The store's states. */
sealed class StoreState

class StoreData(val value: Any?) : StoreState()

object StoreUninitialized : StoreState()

class StoreReadFailure(val error: Throwable) : StoreState()

object StoreClosed : StoreState()

/** Compose's animatable progress (CoroutineStepTask's bodies 1 and 2): nothing is animated. */
interface ProgressAnimator {
    companion object {
        @JvmStatic
        fun animateTo(animator: ProgressAnimator, target: Float, spec: Any?, continuation: Continuation<*>, mask: Int): Any? = Unit
    }
}

/** kotlinx's await of a job's result (CoroutineStepTask's body 10): its waiting continuation and state; no job here is awaited this way. */
interface RetryHandler {
    val continuation: ResumableContinuation

    fun awaitCompleted(continuation: Continuation<*>): Any?

    fun awaitPending(continuation: Continuation<*>): Any?
}

interface ResumableContinuation {
    val context: CoroutineContext
    val delegate: Any?
    val resumeMode: Int

    fun resumeImpl(state: Any?, mode: Int, onCancellation: Any?)

    fun resumeUndispatched(dispatcher: Dispatcher, value: Any?)

    fun resumeWith(result: Any?)
}

/** A dispatched continuation's dispatcher. */
interface DispatchingContinuation {
    val dispatcher: Any?
}

/** A job's final state. */
interface TerminalState

/** A completion by failure, and whether it was handled. */
class Failure(val handled: Boolean, val cause: Throwable)

/** The job state field's offset, and its volatile read: no state is read here. */
object StateFields {
    const val stateOffset: Long = 0L
}

object UnsafeAccess {
    val unsafe: VolatileReader = object : VolatileReader {
        override fun getObjectVolatile(target: Any?, offset: Long): Any? = null
    }
}

interface VolatileReader {
    fun getObjectVolatile(target: Any?, offset: Long): Any?
}

/** A merged flow operator's step (CoroutineStepTask's last bodies): it passes nothing on. */
class FlowHandlerTask(val kind: Int, val arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = null
}
