package unnamed

import kotlinx.coroutines.flow.Flow

/** A SPay SDK event channel under its shrunk name: b is its flow of events; nothing in the tree builds one. */
interface skc<T> {
    val b: Flow<T>
}
