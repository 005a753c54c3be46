package unnamed

/** The repositories' name for TaskAwait (waits for a Parse task; a faulted task throws its error). */
typealias TaskAwaiter = TaskAwait
