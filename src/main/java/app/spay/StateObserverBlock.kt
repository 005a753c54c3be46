package app.spay

/** ScopedTask's observer kinds 0, 1, 3, 4, 7, 8 and 10 run the same block under this name. */
typealias StateObserverBlock = FlowObserverBlock
