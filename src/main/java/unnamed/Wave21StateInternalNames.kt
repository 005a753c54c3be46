@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")

// Wave 21's internal state names (issue 5): the runtime's derived state (internal to Kotlin at 1.7), as the
// reader list's content (TaskRunner2) names it, and the text field's selection-handle state (foundation keeps it
// internal), as the text field's coroutines (CoroutineLambda, ScopedSuspendWork) set it; and the face of the job-state
// copies that are not final yet (kotlinx's Incomplete is internal).
package unnamed

/** A state the composition derives from others (`derivedStateOf`), read through `.value`. */
typealias DerivedState = androidx.compose.runtime.DerivedState<Any?>

/** Which selection handles a text field shows (None, Selection, Cursor). */
typealias HandleState = androidx.compose.foundation.text.HandleState

/**
 * A job state that is not final yet (kotlinx's Incomplete: active or new, with or without a list of handlers), as
 * the copies of JobSupport's states name it; EmptyState2 is the copy of its handler-less state.
 */
interface IncompleteState : kotlinx.coroutines.Incomplete
