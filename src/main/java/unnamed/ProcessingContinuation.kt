/*
 * A continuation frame for owner.process. On resume it stores the incoming result, sets the sign
 * bit of label and calls process again with itself as the continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ProcessingContinuation(
    private val owner: SuspendTaskLambda3,
    completion: BaseContinuation2,
) : BaseContinuation2(completion) {

    var result: Any? = null

    var label = 0

    var cachedRef: Ref.IntRef? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.process(null, false, this)
    }
}
