package unnamed

/** The flows that the SPay SDK's merged coroutine blocks collect (ScopedTask, CoroutineTask3): kotlinx's Flow. */
typealias DataFlow = kotlinx.coroutines.flow.Flow<Any?>
