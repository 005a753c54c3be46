package unnamed

/** ActionReference's name for the holder of the shared thread checks. */
typealias SharedSingletons = ThreadCheckHolder

val ThreadCheckHolder.threadChecks: ThreadChecks get() = checks
