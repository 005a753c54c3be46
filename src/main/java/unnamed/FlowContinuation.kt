/*
 * Keeps the state of ScrollFlingController.flingStep across suspension. Its fields hold the flow,
 * controller, references and velocity, and invokeSuspend re-enters flingStep with this object as
 * its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import unnamed.ContinuationImpl
import kotlin.jvm.internal.Ref

class FlowContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    /**
     * Holds the value this continuation was last resumed with, stored before flingStep is
     * re-entered.
     */
    var result: Any? = null
    var labelBits: Int = 0

    var flow: GestureStateFlow? = null
    var controller: ScrollFlingController? = null
    var flingRef: Ref.ObjectRef<*>? = null
    var otherRef: Ref.ObjectRef<*>? = null
    var velocityRef: Ref.FloatRef? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit tells flingStep that it is being resumed
        this.labelBits = labelBits or Int.MIN_VALUE
        return ScrollFlingController.flingStep(null, null, null, null, null, 0L, this)
    }
}
