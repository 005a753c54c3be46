package unnamed

/** OneShotStartObserver's face: a lifecycle observer called on start. */
typealias LifecycleStartObserver = androidx.lifecycle.DefaultLifecycleObserver
