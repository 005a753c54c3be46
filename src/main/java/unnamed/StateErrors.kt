package unnamed

/** Another name of [Failures]. */
typealias StateErrors = Failures
