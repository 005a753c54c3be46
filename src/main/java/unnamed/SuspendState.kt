/*
 * Holds the locals and the result of a suspended call across resumptions. On resume it stores the
 * result, sets the sign bit of stateFlags, and re-enters SuspendOperations.execute with itself as
 * the continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendState(completion: Continuation2) : SuspendContinuation(completion) {
    @JvmField
    var resultRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var target: OperationTarget? = null

    @JvmField
    var suspendResult: Any? = null

    @JvmField
    var stateFlags = 0

    override fun invokeSuspend(result: Any?): Any? {
        suspendResult = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return SuspendOperations.execute(null, null, this)
    }

    companion object {
        /** The suspension marker, which callers also read under this name. */
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
