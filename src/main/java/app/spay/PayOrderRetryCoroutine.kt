/*
 * A one-argument suspend lambda that calls repository.payOrder once with the stored request and
 * scope, then ends with Unit. invoke builds a copy with the given continuation before running it.
 */
package app.spay

import kotlin.Unit
import kotlin.jvm.functions.Function1
import unnamed.Continuation2
import unnamed.ExecutionContext
import unnamed.ResultUtils
import unnamed.SuspendLambdaBase
import unnamed.SuspendSignal

class PayOrderRetryCoroutine(
    val repository: PayOrderInteractor,
    val request: PayOrderRequest,
    val scope: ExecutionContext,
    completion: Continuation2?
) : SuspendLambdaBase(1, completion), Function1<Continuation2, Any?> {

    var label = 0

    override fun create(completion: Continuation2): Continuation2 {
        return PayOrderRetryCoroutine(repository, request, scope, completion)
    }

    override fun invoke(p1: Continuation2): Any? {
        return (create(p1) as PayOrderRetryCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val k = SuspendSignal.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the state machine was resumed out of order, so
                // it logs an error and returns null.
                LogHolder.Log2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwIfFailed(result)
        } else {
            ResultUtils.throwIfFailed(result)
            // Set before payOrder, so a resume after suspension only rethrows a failed result and
            // returns Unit.
            this.label = 1
            if (repository.payOrder(request, scope, this) == k) {
                return k
            }
        }
        return Unit
    }
}
