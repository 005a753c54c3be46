@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.datastore.core.Data

// Internal state names: the value DataStore reads and the hash it keeps of it, as the copy of
// DataStoreImpl's update (MultiStateSuspendLambda's case 1) names them.

typealias DataSnapshot = Data<Any?>

/** The value's hash as it was read; a later change to the value in place no longer matches it. */
internal val DataSnapshot.valueHash: Int
    get() = hashCode

// Internal state names: the runtime's derived state (internal to Kotlin at 1.7), as the
// reader list's content (TaskRunner2) names it, and the text field's selection-handle state (foundation keeps it
// internal), as the text field's coroutines (CoroutineLambda, ScopedSuspendWork) set it; and the face of the job-state
// copies that are not final yet (kotlinx's Incomplete is internal).

/** A state the composition derives from others (`derivedStateOf`), read through `.value`. */
typealias DerivedState = androidx.compose.runtime.DerivedState<Any?>

/** Which selection handles a text field shows (None, Selection, Cursor). */
typealias HandleState = androidx.compose.foundation.text.HandleState

/**
 * A job state that is not final yet (kotlinx's Incomplete: active or new, with or without a list of handlers), as
 * the copies of JobSupport's states name it; EmptyState2 is the copy of its handler-less state.
 */
interface IncompleteState : kotlinx.coroutines.Incomplete
