package unnamed

/** A SPay SDK screen's flow of one-off events, as ScopedTask and SpayStateCollector collect it: kotlinx's Flow. */
typealias EventFlow = kotlinx.coroutines.flow.Flow<Any?>
