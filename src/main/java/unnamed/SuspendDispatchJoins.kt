package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * What the shared coroutine bodies (SuspendLambdaDispatch, SuspendBlock2, CoroutineStepTask,
 * StatefulSuspendLambda) call under their short names, and the suspending calls they make with
 * their own continuation.
 */

/** Runs [call] as a step of a state machine: its outcome, or the suspension marker, after which [continuation] gets the outcome. */
@Suppress("UNCHECKED_CAST")
fun suspendStep(continuation: Continuation<*>, call: suspend () -> Any?): Any? =
    call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** SuspendLambdaDispatch's case 21 (PurchaseManager.getOrCreateRequest): the refresh of one request. */
typealias kl5 = PurchaseManager

typealias um5 = PurchaseRequest

fun PurchaseManager.w(request: PurchaseRequest, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { refreshPurchases(request) }
