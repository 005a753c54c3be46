package unnamed

/*
 * SwitchedAction's case 5: the removal of a listener from a registry (the dispose step of a
 * registration). The registry's class is another version's; only the members the case uses.
 */

/** A listener of a [ListenerSet]. */
interface RegistryListener

/** A registration: the registry the listener was added to. */
interface ListenerHandle {
    val registry: ListenerSet
}

/** Listeners guarded by [lock]; [onLastListenerRemoved] runs when the last one leaves. */
interface ListenerSet {
    val lock: Any

    val listeners: MutableSet<RegistryListener>

    fun onLastListenerRemoved()
}
