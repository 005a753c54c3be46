package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * What the shared coroutine bodies (SuspendLambdaDispatch, SuspendBlock2, CoroutineStepTask,
 * StatefulSuspendLambda) call under their short names, and the suspending calls they make with
 * their own continuation.
 */

/** Runs [call] as a step of a state machine: its outcome, or the suspension marker, after which [continuation] gets the outcome. */
@Suppress("UNCHECKED_CAST")
fun suspendStep(continuation: Continuation<*>, call: suspend () -> Any?): Any? =
    call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Waits [timeMillis] as a step of a state machine. */
fun CoroutineHelpers.delay(timeMillis: Long, continuation: Continuation<*>): Any? = taf.L(timeMillis, continuation)

/** kotlinx.coroutines' job and delay calls under the short name the compiled bodies give them. */
object taf {
    /** A new job. */
    @JvmStatic
    fun m(): Job = Job()

    /** Waits for [job] to finish. */
    @JvmStatic
    fun F(job: Job, continuation: Continuation<*>): Any? = suspendStep(continuation) { job.join() }

    /** Suspends until cancelled. */
    @JvmStatic
    fun A(continuation: Continuation<*>): Any? = suspendStep(continuation) { awaitCancellation() }

    /** Waits [timeMillis]. */
    @JvmStatic
    fun L(timeMillis: Long, continuation: Continuation<*>): Any? = suspendStep(continuation) { delay(timeMillis) }

    /** A boxed Int, as a used expression value. */
    @JvmStatic
    fun C(value: Int): Any = value
}

/** Suspends until cancelled (another short name of awaitCancellation). */
object lee {
    @JvmStatic
    fun i0(continuation: Continuation<*>): Any? = taf.A(continuation)
}

/** What a resume after a call that returns Nothing throws (the failure it carries, else KotlinNothingValueException). */
object k13 {
    @JvmStatic
    fun s(result: Any?): Throwable = ResultChecks.nothingValue(result)
}
typealias cj6 = Job

