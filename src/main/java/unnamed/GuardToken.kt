package unnamed

/**
 * A holder's token for [ActiveRequestGuard]: each instance is its own identity. [kind] is the
 * number the callers build it with (the merged lambdas' case number); it takes no part in equality.
 */
class GuardToken(@JvmField val kind: Int)
