package unnamed

/** A handle that ScreenActionThunk case 25 closes: anything closeable. */
typealias ClosableHandle = AutoCloseable
