@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Wave 21's internal state names (issue 5): the runtime's derived state (internal to Kotlin at 1.7), as the
// reader list's content (TaskRunner2) names it, and the text field's selection-handle state (foundation keeps it
// internal), as the text field's coroutines (CoroutineLambda, ScopedSuspendWork) set it.
package unnamed

/** A state the composition derives from others (`derivedStateOf`), read through `.value`. */
typealias DerivedState = androidx.compose.runtime.DerivedState<Any?>

/** Which selection handles a text field shows (None, Selection, Cursor). */
typealias HandleState = androidx.compose.foundation.text.HandleState
