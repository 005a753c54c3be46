package unnamed

/** A SPay SDK screen's flow of one-off actions, as ScopedTask observes it: kotlinx's SharedFlow. */
typealias ActionFlow = kotlinx.coroutines.flow.SharedFlow<Any?>
