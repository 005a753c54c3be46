@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Issue 5 (wave 19): compose-ui's internal list of a layout node's children, which records each change
// (MutableVectorWithMutationTracking), under the name its read-only iterator (ReadOnlyListIterator) gives it; the
// vector it wraps through Wave19NodeInternalOps.java (Kotlin picks an extension over the invisible member).
package unnamed

import androidx.compose.runtime.collection.MutableVector

typealias ModifierNodeList = androidx.compose.ui.node.MutableVectorWithMutationTracking<*>

/** The vector the list wraps. */
internal val ModifierNodeList.vector: MutableVector<*> get() = Wave19NodeInternalOps.vector(this)
