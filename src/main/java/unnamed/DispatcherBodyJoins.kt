package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/*
 * kotlinx.coroutines' types and calls under the names the merged coroutine bodies (SuspendBlock2,
 * CoroutineStepTask) give them.
 */

/** The scope a body is invoked with. */
typealias CoroutineScopeRef = CoroutineScope

/** A job a body waits for before it goes on. */
typealias StartupJob = Job

/** Waits for [this] job to finish, as a step of a state machine. */
fun Job.join(continuation: Continuation<*>): Any? = suspendStep(continuation) { join() }
