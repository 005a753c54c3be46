package unnamed

/**
 * The throw helpers that compiled Kotlin code calls (the standard library's Intrinsics: a failed
 * check, a resume before invoke, a missing when branch, a null that may not be). Callers reach them
 * both statically and through the INSTANCE, shared, instance, DEFAULT and checker handles, which
 * are all this companion.
 */
class Failures private constructor() {
    companion object {
        @JvmField val INSTANCE = this
        @JvmField val shared = this
        @JvmField val instance = this
        @JvmField val DEFAULT = this
        @JvmField val checker = this
        @JvmField val SHARED = this

        /** A node in a state that the code does not allow (the layout states' failure). */
        @JvmStatic fun failState(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun illegalState(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun illegalState(): Nothing = throw IllegalStateException()

        @JvmStatic fun illegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)

        @JvmStatic fun raise(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun fail(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun abort(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun report(message: String?): Nothing = throw IllegalStateException(message)

        /** Logs a failure under [tag] (the signature check's reports). */
        @JvmStatic fun report(tag: String, message: String, error: Throwable) { android.util.Log.e(tag, message, error) }

        /** Logs an error with its cause (the SDK's error log, which Java reaches as Logger2.error). */
        @JvmStatic fun error(message: String?, error: Throwable?) { android.util.Log.e("Logger2", message, error) }

        /** Logs [error] under [tag] with [message] (the audio service's refused foreground start). */
        @JvmStatic fun logException(tag: String, message: String, error: Throwable) { android.util.Log.e(tag, message, error) }

        @JvmStatic fun checkFailed(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun requireFailed(message: String?): Nothing = throw IllegalArgumentException(message)

        @JvmStatic fun reportMissing(message: String?): Nothing = throw NoSuchElementException(message)

        @JvmStatic fun nullPointer(message: String?): Nothing = throw NullPointerException(message)

        @JvmStatic fun raiseNullPointer(message: String?): Nothing = throw NullPointerException(message)

        @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun failUnexpected(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun throwIllegalState(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun throwNullPointer(message: String?): Nothing = throw NullPointerException(message)

        @JvmStatic fun throwNoWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun noBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun throwNoBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun throwOnFailure(result: Any?) = ResultChecks.throwOnFailure(result)

        @JvmStatic fun unexpectedState(state: Any?): Nothing = throw IllegalStateException("Unexpected state: $state")

        @JvmStatic fun unsupported(value: Any?): Nothing = throw UnsupportedOperationException(value.toString())

        @JvmStatic fun unsupported(value: Any?, prefix: String): Nothing = throw UnsupportedOperationException(prefix + value)

        /** Throws a failed outcome; otherwise gives what a call that returns Nothing throws. */
        @JvmStatic fun nothingValue(outcome: Any?): Throwable = ResultChecks.nothingValue(outcome)

        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        /** Hands an exception that no coroutine caught to the context's handler. */
        @JvmStatic fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) =
            kotlinx.coroutines.handleCoroutineException(context, exception)
    }
}
