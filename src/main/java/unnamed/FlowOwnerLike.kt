package unnamed

/** The lifecycle whose observer the composition disposer removes. */
typealias FlowOwnerLike = androidx.lifecycle.Lifecycle
