package app.spay

/** The SDK's internal checks: Errors.illegalState fails a coroutine body resumed in a state it has no branch for. */
object SdkInternals {
    object Errors {
        @JvmStatic
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}
