package unnamed

/** A layout without a view that a binding needs. */
fun reportMissingView(message: String): Nothing = throw NullPointerException(message)
