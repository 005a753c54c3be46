package unnamed

/** A lifecycle event observer of the project's own (Java classes implement it, Kotlin ones override onStateChanged). */
interface LifecycleEventListener : androidx.lifecycle.LifecycleEventObserver
