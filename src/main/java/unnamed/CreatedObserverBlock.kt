package unnamed

/** ScopedTask's observer kind 23 (while its screen is created) runs the same block under this name. */
typealias CreatedObserverBlock = app.spay.FlowObserverBlock
