package unnamed

/** kotlinx.coroutines' flow collector, under the name callers in this package give it. */
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** kotlinx.coroutines' mutable state flow, under the name callers give it. */
typealias MutableFlow = kotlinx.coroutines.flow.MutableStateFlow<Any?>
