/*
 * Adapts a three-argument call into a one-shot suspend step machine. invoke builds a fresh adapter
 * bound to the continuation passed as the third argument and runs its first step at once. A later
 * resume enters the second step through invokeSuspend; kind 0 then finishes with Unit, and kind 1
 * returns the resumed value.
 */
package unnamed

import kotlin.Unit

/**
 * Kind 0 runs a [SuspendStep], kind 1 runs a [SuspendAction] and returns its result.
 */
class SuspendInvokeAdapter private constructor(val kind: Int, var receiver: Any?, arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : SuspendLambdaBase(arity, completion), TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * Holds 0 before the first run and 1 once the receiver has started; any other value makes
     * invokeSuspend fail and return null.
     */
    var stepIndex: Int = 0

    constructor(receiver: SuspendStep, completion: kotlin.coroutines.Continuation<Any?>?) : this(0, receiver as Any?, 3, completion)

    constructor(arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : this(1, null, arity, completion)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Kind 0 ignores the first two arguments.
        0 -> SuspendInvokeAdapter(receiver as SuspendStep, p3 as kotlin.coroutines.Continuation<Any?>).invokeSuspend(Unit)
        else -> {
            val action = p1 as SuspendAction
            // The cast still requires the second argument to be a Boolean.
            @Suppress("UNUSED_VARIABLE") val v2 = p2 as Boolean
            val adapter = SuspendInvokeAdapter(3, p3 as kotlin.coroutines.Continuation<Any?>)
            adapter.receiver = action
            adapter.invokeSuspend(Unit)
        }
    }
    override fun invokeSuspend(result: Any?): Any? {
        if (kind == 0) {
            when (stepIndex) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    // Set before execute, so a resume after suspension goes to step 1 instead of
                    // rerunning the step.
                    stepIndex = 1
                    if ((receiver as SuspendStep).execute(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                1 -> {
                    ResultUtils.throwOnFailure(result)
                }
                else -> {
                    Logger2.instance.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            return Unit
        }
        return when (stepIndex) {
            // Returns whatever execute returns, possibly the suspension marker.
            0 -> {
                ResultUtils.throwOnFailure(result)
                stepIndex = 1
                (receiver as SuspendAction).execute(this)
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                result
            }
            else -> {
                Logger2.instance.fail("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
