/*
 * Keeps the locals of a suspended refresh between resumptions. On resume it stores the result,
 * sets the top bit of label (label 1 becomes Int.MIN_VALUE + 1) and re-enters
 * RefreshOperations.refresh with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class RefreshContinuation(
    completion: Continuation<Any?>?
): Continuation3(completion) {
    var block: Function2<*, *, *>? = null
    var scope: RefreshScope? = null
    var startTime: Ref.LongRef? = null
    var request: RefreshRequest? = null
    var callback: ItemMarker? = null
    var progress: Float = 0f
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return RefreshOperations.refresh(null, 0L, null, this)
    }
}
