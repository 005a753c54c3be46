/*
 * Continuation that, when resumed, stores the result, sets label's sign bit and calls
 * ExplicitContinuationCalls.loadCurrentRecord again for owner with itself.
 */
package unnamed

import kotlin.jvm.internal.Ref

class OwnerContinuation2(
    val owner: OnboardingRepository,
    completion: b13,
) : b13(completion) {

    var result: Any? = null

    var label: Int = 0

    var `L$0`: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        return ExplicitContinuationCalls.loadCurrentRecord(owner, null, this)
    }
}
