package unnamed

/**
 * The failure of a generated view binding or component accessor that finds a required value
 * missing: each call throws a NullPointerException with the given message, as view bindings do.
 */
object ResourceLookupError {
    @JvmStatic fun fail(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic fun raise(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic fun missing(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic fun missingView(message: String?): Nothing = throw NullPointerException(message)

    @JvmStatic fun report(message: String?): Nothing = throw NullPointerException(message)
}
