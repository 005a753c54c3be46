/*
 * Runs, as a one-argument suspend lambda, the function stored in block.showState on
 * argument.state, passing itself as the continuation. The label field carries progress across a
 * suspension, and each invoke or create builds a fresh copy that starts at 0.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.march.RuntimeViewModelDependencies as BlockHolder
import unnamed.CommonUtils
import unnamed.Continuation2
import unnamed.CoroutineSingletons
import ru.evtatia.sdk.march.OutBuilder as StateHolder3
import unnamed.SuspendLambda

class AcceptTermsLambda(
    val block: BlockHolder,
    val argument: StateHolder3,
    completion: Continuation2?,
    val index: Int
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    // Indices outside 0..28 are carried over as 29.
    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation2 =
        AcceptTermsLambda(block, argument, completion, if (index in 0..28) index else 29)

    override fun invoke(p1: Any?): Any? =
        AcceptTermsLambda(block, argument, p1 as Continuation2?, if (index in 0..28) index else 29).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var o: Any? = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CommonUtils.throwIfFailed(o)
                val suspendBlock = block.showState as Function2<Any?, Any?, Any?>
                val arg: Any? = argument.state
                // Set before the call so that a resume after suspension enters branch 1 instead of
                // calling the function again.
                label = 1
                o = suspendBlock.invoke(arg, this)
                if (o === suspended) o = suspended
            }
            // On resumption the incoming value is the function's result, passed to throwIfFailed
            // and then returned.
            1 -> CommonUtils.throwIfFailed(o)
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                o = null
            }
        }
        return o
    }
}
