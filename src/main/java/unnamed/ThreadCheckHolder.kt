package unnamed

/** The one ThreadChecks that the thread-check references are bound to. */
object ThreadCheckHolder {
    @JvmField val checks = ThreadChecks()
}
