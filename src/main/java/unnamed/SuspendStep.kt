/*
 * Hand-written coroutine step for a two-argument suspend lambda that runs executor.execute on a
 * request. The tag picks the variant: tag 0 passes mode 0 and casts the outcome to LoadResult?,
 * while tags 1 and 2 pass mode 1 and return it uncast. invoke makes a fresh copy through create
 * and starts it. invokeSuspend then moves label from 0 to 1, so a later resumption returns the
 * value delivered by the executor.
 */
package unnamed

class SuspendStep(
    val executor: RequestExecutor,
    val request: LoadRequest,
    continuation: CoroutineContinuation?,
    val tag: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first step; 1 once execute has been started, so a resumption takes the result
     * branch.
     */
    var label = 0

    /**
     * Copies executor, request and tag; any tag other than 0 or 1 becomes 2, which behaves like 1.
     */
    override fun create(parentScope: Any?, continuation: kotlin.coroutines.Continuation<Any?>): CoroutineContinuation? {
        return when (tag) {
            0 -> SuspendStep(executor, request, continuation, 0)
            1 -> SuspendStep(executor, request, continuation, 1)
            else -> SuspendStep(executor, request, continuation, 2)
        }
    }

    /**
     * Each invoke runs on a new instance starting at label 0, so this instance's label is never
     * reused.
     */
    override fun invoke(parentScope: Any?, continuation: Any?): Any? {
        val scope = parentScope as LaunchScope?
        val completion = continuation as CoroutineContinuation?
        return when (tag) {
            0 -> (create(scope, completion) as SuspendStep).invokeSuspend(Unit)
            1 -> (create(scope, completion) as SuspendStep).invokeSuspend(Unit)
            else -> (create(scope, completion) as SuspendStep).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (tag) {
            0 -> {
                // Passed to the executor so that resuming re-enters invokeSuspend on this object.
                val continuation: CoroutineContinuation = this
                val pending = CoroutineState.COROUTINE_SUSPENDED
                return when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        // Set before calling execute so that, if it suspends, the later resume
                        // lands in the label 1 branch.
                        label = 1
                        val outcome = executor.execute(request, 0, continuation)
                        // Identity check against the suspension marker: either propagate it or
                        // return the immediate outcome.
                        if (outcome === pending) pending else outcome as LoadResult?
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        // The value delivered by the executor's resumption becomes the final
                        // result.
                        result as LoadResult?
                    }
                    else -> {
                        // Any other label is logged through Logger2.shared.fail and yields null
                        // instead of throwing.
                        Logger2.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            1 -> {
                val continuation: CoroutineContinuation = this
                val pending = CoroutineState.COROUTINE_SUSPENDED
                return when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        label = 1
                        // Mode 1, with the outcome returned as is.
                        val outcome = executor.execute(request, 1, continuation)
                        if (outcome === pending) pending else outcome
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        result
                    }
                    else -> {
                        Logger2.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                val continuation: CoroutineContinuation = this
                val pending = CoroutineState.COROUTINE_SUSPENDED
                return when (label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        label = 1
                        // Same as tag 1: mode 1 and an uncast outcome.
                        val outcome = executor.execute(request, 1, continuation)
                        if (outcome === pending) pending else outcome
                    }
                    1 -> {
                        CommonUtils.throwOnFailure(result)
                        result
                    }
                    else -> {
                        Logger2.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
