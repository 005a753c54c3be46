// Stand-in for the shrunk library internals that MultiStepFunction's unused kinds cast to (node and coroutine-context helpers): nothing builds them and invalidating does nothing.
package unnamed

import kotlin.coroutines.CoroutineContext

/** A receiver that kinds 0, 1 and 14 only cast to. */
interface ReceiverScope

/** A tree node that can copy itself. */
interface NodeHandle {
    fun copy(): NodeHandle
}

/** A node with an on/off flag that kind 5 clears. */
abstract class ToggleNode : NodeHandle {
    @JvmField
    var active = false
}

/** The helpers kind 5 and the border node call. */
object IntStateProvider {
    /** Asks for the node to be refreshed: nothing to refresh here. */
    @JvmStatic
    fun invalidate(node: Any?) {
    }
}

/** A coroutine context element that kind 15 picks out. */
interface TrackedElement : CoroutineContext.Element
