package unnamed

/** Another name of [Failures]. */
typealias CoroutineErrors = Failures
