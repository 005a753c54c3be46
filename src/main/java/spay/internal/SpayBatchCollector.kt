/*
 * A coroutine body that builds a ResumableFlowContinuation over source and target and runs it
 * through LifecycleExtensions.repeatOnLifecycle on owner at the STARTED state. label drives the
 * state machine: it is 0 before the start and 1 while waiting on that call.
 */
package spay.internal

import unnamed.Continuation2
import unnamed.CoroutineScope
import unnamed.CoroutineSingletons
import unnamed.Flow
import unnamed.LifecycleExtensions
import unnamed.LifecycleState
import unnamed.ResultKt
import unnamed.SuspendLambdaBase

class SpayBatchCollector(
    val owner: ResultUtils,
    val source: Flow,
    continuation: Continuation2?,
    val target: ResultUtils,
    val mode: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * create copies every constructor value into a new instance, so each invoke starts a fresh
     * body with label 0.
     */
    override fun create(value: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Continuation2 =
        SpayBatchCollector(owner, source, continuation, target, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation2) as SpayBatchCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Label 1 means the body is resuming after the suspended call and only rethrows a failure.
        // Any other non-zero label is an invalid resume.
        if (label != 0) {
            if (label != 1) {
                SdkRuntime.errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val lifeCycleStateStarted = LifecycleState.STARTED
            // Mode 0 runs the collector in its variant 1, any other mode in variant 0.
            val collector = ResumableFlowContinuation(source, null, target, if (mode == 0) 1 else 0)
            // label is set before the suspending call, so a later resume takes the label 1 path
            // and returns Unit.
            label = 1
            if (LifecycleExtensions.repeatOnLifecycle(owner, lifeCycleStateStarted, collector, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
