/*
 * A continuation that stores the resumed result and re-enters run.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResumeContinuation(
    completion: continuation2
) : Continuation5(completion) {
    var lockRef: Ref.ObjectRef<*>? = null
    var stateHolder: SuspendStateHolder? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // This sets the top bit of label before run is called again with this continuation.
        this.label = this.label or Int.MIN_VALUE
        return run(null, null, this)
    }
}
