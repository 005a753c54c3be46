/*
 * Base class for nodes that attach to a job. A node is either the job's whole state or one element
 * of a lock-free node list reached from that state. dispose detaches it through compare-and-swap
 * retries, so a concurrent state change makes it read the state again instead of failing.
 */
package unnamed

internal abstract class JobNode : AtomicNode(), Completion, ErrorListener {

    /**
     * Must be assigned before getParent, dispose or toString is called; otherwise reading it
     * throws.
     */
    lateinit var job: Continuation4

    open fun getParent(): SuspendTask = job

    override fun getList(): NodeList? = null

    override val isActive: Boolean
        get() = true

    /**
     * Detaches this node from its job: resets the job's state when this node is the state itself,
     * otherwise unlinks the node from the job's node list.
     */
    override fun dispose() {
        val owner = job
        while (true) {
            val state = owner.currentState()
            if (state !is JobNode) {
                // Only a state that holds a list can still contain this node; any other state that
                // is not a node means nothing is left to detach.
                if (state is ErrorListener && state.getList() != null) {
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val successor = next as AtomicNode
                        // Removal marks this node by swapping its next pointer for a RemovedNode
                        // that wraps the successor. The wrapper is cached on the successor, so
                        // repeated marks reuse one object.
                        val unsafe = UnsafeHolder.unsafe
                        val removedOffset = AtomicNode.removedRefOffset
                        var removed = unsafe.getObjectVolatile(successor, removedOffset) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(successor)
                            unsafe.putObjectVolatile(successor, removedOffset, removed)
                        }
                        do {
                            if (UnsafeHolder.unsafe.compareAndSwapObject(this, AtomicNode.nextOffset, next, removed)) {
                                successor.finishRemoval()
                                return
                            }
                        } while (UnsafeHolder.unsafe.getObjectVolatile(this, AtomicNode.nextOffset) === next)
                    }
                }
                return
            }
            if (state !== this) {
                return
            }
            do {
                // When this node is the whole state, detaching means resetting the job to its
                // empty active state; if the state changed, the loop starts again.
                if (UnsafeHolder.unsafe.compareAndSwapObject(owner, Continuation4.stateOffset, state, JobStates.emptyActive)) {
                    return
                }
            } while (UnsafeHolder.unsafe.getObjectVolatile(owner, Continuation4.stateOffset) === state)
        }
    }

    abstract fun canResume(): Boolean

    abstract fun onCancelled(cause: Throwable)

    override fun toString(): String =
        "${this::class.java.simpleName}@${IdentityHelper.getHexIdentityHashCode(this)}[job@${IdentityHelper.getHexIdentityHashCode(job)}]"

}
