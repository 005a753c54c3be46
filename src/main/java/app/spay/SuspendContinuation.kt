/*
 * Continuation for CardsLoader.load. On resume it stores the result, marks its label and calls
 * load again with false and itself.
 */
package app.spay

import kotlin.jvm.internal.Ref
import unnamed.BaseContinuation

class SuspendContinuation(
    val owner: CardsLoader,
    completion: BaseContinuation
) : BaseContinuation(completion) {
    var savedLoader: CardsLoader? = null
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: Ref.ObjectRef<Any?>? = null
    var thirdRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit while keeping the low state bits; for example, label 1 becomes
        // Int.MIN_VALUE or 1.
        this.label = label or Int.MIN_VALUE
        return owner.load(false, this)
    }
}
