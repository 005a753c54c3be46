// Stand-in for Compose UI's focus invalidation internals (not public in compose-ui) that ReferenceInvoker's kind 9 walks: nothing builds them, nothing is scheduled, and no focus event is sent.
package unnamed

/** A focus target's state as the invalidation pass sends it. */
enum class FocusState { Active, ActiveParent, Captured, Inactive }

/** A node that hears focus events. */
interface FocusEventSink {
    fun onFocusEvent(state: FocusState)
}

/** A modifier node: its kinds, its parent in the chain, and whether it is attached. */
open class HandlerNode {
    @JvmField
    var kindSet = 0

    @JvmField
    var aggregateChildKindSet = 0

    @JvmField
    var parent: HandlerNode? = null

    @JvmField
    var isAttached = false
}

/** A focus target: never attached here, always inactive. */
class FocusTargetStandIn {
    val isAttached: Boolean get() = false

    @JvmField
    val node = HandlerNode()

    fun invalidateFocus() {
    }

    fun focusState(): FocusState = FocusState.Inactive
}

/** The set of event nodes waiting for the pass, as a hash set's element and metadata arrays: always empty. */
class FocusNodeSet {
    @JvmField
    val elements = arrayOfNulls<Any>(0)

    @JvmField
    val metadata = LongArray(0)

    fun contains(element: Any?): Boolean = false

    fun remove(element: Any?): Boolean = false

    fun clear() {
    }
}

/** The focus owner's controller: no target is active. */
class FocusOwnerState {
    fun activeTarget(): FocusTargetStandIn? = null

    @JvmField
    val rootNode = FocusTargetStandIn()

    fun resetFocus() {
    }
}

/** The pass's state: the changed targets, the event nodes, the owner, and whether a pass is scheduled. */
class FocusTraversal {
    @JvmField
    val targetNodes = HashSet<Any?>()

    @JvmField
    val eventNodes = FocusNodeSet()

    @JvmField
    val focusController = FocusOwnerState()

    @JvmField
    var invalidationScheduled = false
}

/** A layout node's modifier chain: its head and tail. */
class LayoutNodeChain {
    @JvmField
    val head = HandlerNode()

    @JvmField
    val tail: HandlerNode? = null
}

/** A layout node: its chain and its parent (none here). */
class LayoutNode {
    @JvmField
    val nodes = LayoutNodeChain()

    fun parentLayoutNode(): LayoutNode? = null
}

/** Compose's node helpers: a focus target's layout node (none here). */
object LayoutHelpers {
    @JvmStatic
    fun getLayoutNode(target: FocusTargetStandIn): LayoutNode? = null
}
