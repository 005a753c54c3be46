@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose internals under the names the tree's copies of them give: the runtime's snapshot id set, foundation's
// paragraph layout cache that a text substitution holds, and the composer's deactivate step (error and change).
package unnamed

import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.composeImmediateRuntimeError

typealias SnapshotIdSet = androidx.compose.runtime.snapshots.SnapshotIdSet

typealias SubstitutionLayoutCache = androidx.compose.foundation.text.modifiers.ParagraphLayoutCache

/** The composer's deactivate step: its error for a group that already emitted nodes, and the change it queues. */
internal object ComposeErrors {
    /** Throws the runtime's ComposeRuntimeError with [message]. */
    @JvmStatic fun fail(message: String) = composeImmediateRuntimeError(message)
}

internal object ComposeOperations {
    /** Deactivates the current group's nodes when the change list is applied. */
    @JvmStatic val deactivate: Operation get() = Operation.DeactivateCurrentGroup
}
