package unnamed

import androidx.work.Constraints
import androidx.work.NetworkType

/** The conditions under which a work runs (androidx.work's own type). */
typealias WorkConstraints = Constraints

/**
 * The constraints in the order the callers give them: network request, network type, charging,
 * device idle, battery not low, storage not low, the content trigger delays and the content URI
 * triggers (only Constraints.ContentUriTrigger entries count). The androidx.work of this build
 * takes the network as a type alone, so [network]'s request is not passed on; every caller gives
 * none.
 */
fun WorkConstraints(
    network: NetworkRequestSpec,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Any?>
): Constraints = Constraints(
    networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis,
    contentUriTriggers.filterIsInstance<Constraints.ContentUriTrigger>().toSet()
)
