package unnamed

// Names that files of package unnamed give without a declaration, joined or written
// from their users.

/** A failed argument check (the aspect ratio's `> 0` rule): throws IllegalArgumentException with the message. */
fun ArgumentChecks.fail(message: String): Nothing = throw IllegalArgumentException(message)
