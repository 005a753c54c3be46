package unnamed

/** Other names of [CoroutineBuilders]. */
typealias CoroutineLauncher = CoroutineBuilders
typealias CoroutineLaunchers = CoroutineBuilders
