/*
 * Node element whose awaitSignal suspends on one shared CompletableResult. The result is created
 * lazily, and an attached node is asked to update when that happens.
 */
package unnamed

internal class WaitingModifierNode : NodeElement<ScopeHolder>() {
    var node: ScopeHolder? = null
    var waiter: CompletableResult? = null

    override fun create() = ScopeHolder(this)
    override fun update(node: ScopeHolder) {
    }

    /**
     * Equality is by identity, so any two distinct instances count as different elements.
     */
    override fun hashCode(): Int = 234
    override fun equals(other: Any?): Boolean = other === this

    suspend fun awaitSignal() {
        // An existing waiter is reused, so concurrent callers share one wait and only the first
        // one triggers requestUpdate.
        val waiter = waiter ?: CompletableResult().also {
            waiter = it
            node?.let {
                if (it.isAttached) it.requestUpdate()
            }
        }
        waiter.await()
    }
}
