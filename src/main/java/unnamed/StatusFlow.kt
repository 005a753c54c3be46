package unnamed

/** A read-only state flow as the SPay SDK's view models publish it (FlowSharing.readOnly): kotlinx's StateFlow. */
typealias StatusFlow = kotlinx.coroutines.flow.StateFlow<Any?>
