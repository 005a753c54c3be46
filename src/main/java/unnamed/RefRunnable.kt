package unnamed

import kotlin.jvm.internal.Ref
import yads.qi1

class RefRunnable(
    private val ref: Ref.ObjectRef<Any?>,
    private val kind: Int, // 0 = invoke the referenced function, otherwise hand the reference to qi1
) : Runnable {
    override fun run() {
        when (kind) {
            // A null element is skipped; a value that is not a Function0 throws
            // ClassCastException.
            0 -> (ref.element as Function0<*>?)?.invoke()
            else -> qi1.a(ref)
        }
    }
}
