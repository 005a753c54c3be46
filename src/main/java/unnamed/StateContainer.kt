package unnamed

/** A SPay SDK screen's state, as ScopedTask observes it: kotlinx's StateFlow. */
typealias StateContainer = kotlinx.coroutines.flow.StateFlow<Any?>
