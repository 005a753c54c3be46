package unnamed

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow, as the older poll controller keeps its request: the flow it reads. */
interface ReadonlyFlow {
    val source: StateFlow<Any?>
}
