/*
 * Base class for a registration held in a ScopeOwner's registrations and in its dispatcher's
 * lists; subclasses supply the attach, event and update callbacks. detach unlinks it and then
 * refreshes the dispatcher. setEnabled refreshes the dispatcher only when the flag actually flips.
 */
package unnamed

abstract class ScopedRegistration(
    @JvmField val controller: ScopeController,
    enabled: Boolean,
) {
    @JvmField
    var enabled: Boolean = enabled

    @JvmField
    var owner: ScopeOwner? = null

    @JvmField
    val enterEffect: EmptyItems = EmptyItems

    @JvmField
    val exitEffect: EmptyItems = enterEffect

    abstract fun onAttached()

    abstract fun onEvent(event: ScopeEvent)

    abstract fun onEventEnd(event: ScopeEvent)

    abstract fun requestUpdate()

    /**
     * Does nothing when there is no owner or when the owner's registrations did not hold this.
     * Otherwise it clears dispatcher state, drops the owner and refreshes.
     */
    fun detach() {
        val currentOwner = owner ?: return
        val removed = currentOwner.registrations.remove(this)
        if (!removed) return
        val invokeResult = currentOwner.dispatcher

        detachNode(invokeResult)
        refreshAfterDetach(invokeResult)

        owner = null
        invokeResult.refresh()
    }

    private fun detachNode(invokeResult: ScopeDispatcher) {
        if (this == invokeResult.activeRegistration) {
            // If this is the active registration and progressState is -1, it gets onAttached
            // before the active fields are reset.
            if (invokeResult.progressState == -1) {
                onAttached()
            }
            invokeResult.activeRegistration = null
            invokeResult.progressState = 0
            invokeResult.pendingEvent = null
        }
    }

    private fun refreshAfterDetach(invokeResult: ScopeDispatcher) {
        invokeResult.primaryRegistrations.remove(this)
        invokeResult.secondaryRegistrations.remove(this)
    }

    /**
     * Updates the flag and lets the owning dispatcher refresh when it changed.
     */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        owner
            ?.dispatcher
            ?.refresh()
    }
}
