package unnamed

/** The lifecycle that LifecycleWaiter waits on is androidx's Lifecycle. */
typealias AppLifecycle = androidx.lifecycle.Lifecycle
