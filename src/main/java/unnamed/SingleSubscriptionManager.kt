/*
 * Tracks reads and changes for at most one subscription using two sets of buffers. The read
 * observer adds each read value to the pending read set. An apply observer, registered globally at
 * construction, stores each changed set as the pending state. swapBuffers moves the pending state
 * and reads to the committed side under the lock. unsubscribe clears pending data and then swaps,
 * and dispose unregisters the apply observer and clears all state.
 */
package unnamed

class SingleSubscriptionManager : SizeSpec(11) {

    var committedState: Any? = null

    var pendingState: Any? = null

    var committedReads: ValueSet? = null

    var pendingReads: ValueSet? = null

    var subscription: Subscription? = null

    val readObserver: (Any) -> Unit = { value ->
        val reads = pendingReads ?: ValueSet().also { pendingReads = it }
        reads.add(value)
    }

    val applyObserverRegistration: ObserverRegistration

    init {
        val applyObserver: (Set<Any>, Any) -> Unit = { changed, _ -> pendingState = changed }
        SnapshotRegistry.advanceGlobal(SnapshotRegistry.defaultObserver)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + applyObserver
        }
        applyObserverRegistration = ObserverRegistration(applyObserver)
    }

    override fun subscribe(subscription: Subscription): (Any) -> Unit {
        val current = this.subscription
        // Subscribing the same subscription again is allowed; subscribing a different one while
        // one is held fails.
        if (current != null && current != subscription) {
            Checks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
        }
        this.subscription = subscription
        return readObserver
    }

    override fun unsubscribe(context: SubscriptionContext) {
        subscription = null
        pendingState = null
        pendingReads = null
        swapBuffers()
    }

    override fun reset(subscription: Subscription) {
        pendingState = null
        pendingReads = null
    }

    // Publishes the pending state and swaps the pending and committed read sets.
    override fun swapBuffers() {
        synchronized(lock) {
            committedState = pendingState
            if (pendingReads == null) {
                committedReads = null
            } else {
                // The old committed set, created if absent, is cleared and becomes the new pending
                // set, so the two sets swap roles on each call.
                var reads = committedReads
                if (reads == null) {
                    reads = ValueSet()
                    committedReads = reads
                }
                reads.clear()
                committedReads = pendingReads
                pendingReads = reads
            }
        }
    }

    override fun dispose() {
        applyObserverRegistration.dispose()
        pendingState = null
        pendingReads = null
        synchronized(lock) {
            subscription = null
            committedState = null
            committedReads = null
        }
    }
}
