@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose internals under the names the tree's copies of them give: the runtime's snapshot id set, and foundation's
// paragraph layout cache that a text substitution holds.
package unnamed

typealias SnapshotIdSet = androidx.compose.runtime.snapshots.SnapshotIdSet

typealias SubstitutionLayoutCache = androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
