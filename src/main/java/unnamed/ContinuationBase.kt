package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state-machine continuation of a suspend function, as compiled code extends it: invokeSuspend
 * gets each resumed result (a value, or the failure box that ResultChecks.throwOnFailure throws) and
 * returns the outcome, or the suspension marker when it suspended again; a finished outcome resumes
 * the completion. This stands for the standard library's internal BaseContinuationImpl, which
 * Kotlin subclasses cannot override with the untyped invokeSuspend that the compiled code writes.
 * A resume from another thread goes through the context's dispatcher, as the library's does.
 */
abstract class ContinuationBase(
    completion: Continuation<*>?,
    private val contextOverride: CoroutineContext?,
) : Continuation<Any?>, java.io.Serializable {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    constructor(completion: Continuation<*>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = contextOverride!!

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<Any?>): Continuation<*>? =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<*>? =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** create for a completion of any element type, or none, as some callers hold it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("createFrom")
    fun create(completion: Continuation<*>?): Continuation<*>? = create(completion as Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    @JvmName("createFrom")
    fun create(value: Any?, completion: Continuation<*>?): Continuation<*>? = create(value, completion as Continuation<Any?>)

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = contextOverride?.get(ContinuationInterceptor) as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeHere(result) })
        } else {
            resumeHere(result)
        }
    }

    private fun resumeHere(result: Result<Any?>) {
        val outcome = try {
            val failure = result.exceptionOrNull()
            invokeSuspend(if (failure != null) ResultChecks.failure(failure) else result.getOrNull())
        } catch (e: Throwable) {
            complete(Result.failure(e))
            return
        }
        if (outcome !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            complete(Result.success(outcome))
        }
    }

    /** Hands the outcome on; an outer state machine goes on at once on this thread, as the library's do. */
    private fun complete(outcome: Result<Any?>) {
        val next = completion!!
        if (next is ContinuationBase) next.resumeHere(outcome) else next.resumeWith(outcome)
    }

    override fun toString(): String = "Continuation at " + javaClass.name
}
