package unnamed

/*
 * SwitchedAction's case 5: the removal of a listener from a registry (the dispose step of a
 * registration), and ActionHandler's case 28, the registration (ActionHandler names the registry
 * ListenerRegistry, a name that the Firebase event-bus copy ListenerRegistry.java also holds). The
 * registry's class is another version's; only the members the cases use.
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

    fun register(listener: RegistryListener)

    val listeners: MutableSet<RegistryListener>

    fun onLastListenerRemoved()
}
