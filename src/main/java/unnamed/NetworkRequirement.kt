package unnamed

/** The kind of network that a work needs (androidx.work's own type). */
typealias NetworkRequirement = androidx.work.NetworkType
