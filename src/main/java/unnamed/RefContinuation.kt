/*
 * Continuation for RefCollectors.collectWithRef. On resume it stores the result, sets the sign bit
 * of label, and calls that function again with itself.
 */
package unnamed

import kotlin.jvm.internal.Ref

class RefContinuation(completion: Continuation?) : ContinuationImpl(completion) {
    var resultRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return RefCollectors.collectWithRef(null, this)
    }
}
