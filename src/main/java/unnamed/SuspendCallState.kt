/*
 * Keeps the locals of a suspended SuspendCalls.execute call between suspension points. When the
 * call resumes, invokeSuspend saves the incoming result and marks stateMask. It then calls execute
 * again, passing this object as the only non-null argument.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SuspendCallState(
    completion: Continuation<Unit>?,
) : Continuation3(completion) {
    var listener: Any? = null
    var request: Any? = null
    var payload: Any? = null
    var session: SessionHandle? = null
    var sourceRef: SourceHandle? = null
    var scale: Float = 0f
    var argOne: Any? = null
    var argTwo: Any? = null
    var startTimeRef: Ref.LongRef? = null
    var descriptor: ItemMarker? = null
    var bundle: Any? = null
    var lastResult: Any? = null
    var stateMask: Int = 0
    var pending: Any? = null
    var cache: Any? = null
    var finished: Boolean = false

    // Stores the result, flags the resumption and re-enters the suspended call.
    override fun invokeSuspend(result: Any?): Any? {
        lastResult = result
        // OR with Int.MIN_VALUE sets only the top bit, so a mask of 3 becomes -2147483645 while
        // the low bits stay the same.
        stateMask = stateMask or Int.MIN_VALUE
        return SuspendCalls.execute(
            null, null, null, null, null, null, null, this,
        )
    }
}
