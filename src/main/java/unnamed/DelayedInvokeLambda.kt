/*
 * Two-argument suspend lambda that passes innerArg and the source pointer's position to a
 * three-argument function, suspending while that function suspends.
 */
package unnamed

import kotlin.coroutines.Continuation

import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Calls [invokeFunction] with [innerArg] and an [Offset] built from the position of [source].
 */
class DelayedInvokeLambda(
    @JvmField val invokeFunction: TriFunction,
    @JvmField val innerArg: RootInfoResult,
    @JvmField val source: PointerChange,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * Both kinds build the same lambda with the new completion; only the stored kind differs, and
     * invokeSuspend does not read it.
     */
    override fun create(p1: Any?, p2: kotlin.coroutines.Continuation<Any?>): Continuation<*> = when (kind) {
        0 -> DelayedInvokeLambda(invokeFunction, innerArg, source, p2, 0)
        else -> DelayedInvokeLambda(invokeFunction, innerArg, source, p2, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val cont = p2 as Continuation<*>
        // Each invoke runs on a fresh copy, so label always starts at 0.
        return (create(scope, cont) as DelayedInvokeLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwIfFailed(result)
                val position = source.position
                // Set before the call so a resume after suspension goes to state 1, which returns
                // Unit.
                label = 1
                val value = position
                if (invokeFunction.invoke(innerArg, value, this) == suspended) return suspended
            }
            1 -> ResultUtils.throwIfFailed(result)
            else -> { LogHolder.log2.fail("call to 'resume' before 'invoke' with coroutine"); return null }
        }
        return Unit
    }
}
