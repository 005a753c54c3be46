package app.spay

/** The flow of updates that ScopedTask kind 1 collects into an UpdateCollector: kotlinx's Flow. */
typealias UpdateFlow = kotlinx.coroutines.flow.Flow<Any?>
