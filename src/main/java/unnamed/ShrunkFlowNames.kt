package unnamed

import kotlinx.coroutines.flow.Flow

/** kotlinx.coroutines' Flow, SharedFlow and StateFlow under their shrunk names (SdkFlowCoroutine). */
typealias he6<T> = Flow<T>
typealias vce<T> = kotlinx.coroutines.flow.SharedFlow<T>
typealias qs9<T> = kotlinx.coroutines.flow.StateFlow<T>

/** The flow wrapper that the SPay screens collect (FlowAdapter(flow, 1)), under its shrunk name. */
typealias a80 = FlowAdapter

/** A SPay SDK event channel under its shrunk name: b is its flow of events; nothing in the tree builds one. */
interface skc<T> {
    val b: Flow<T>
}
