@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Wave 19's internal state names (issue 5): the value DataStore reads and the hash it keeps of it, as the copy of
// DataStoreImpl's update (MultiStateSuspendLambda's case 1) names them.
package unnamed

import androidx.datastore.core.Data

typealias DataSnapshot = Data<Any?>

/** The value's hash as it was read; a later change to the value in place no longer matches it. */
internal val DataSnapshot.valueHash: Int
    get() = hashCode
