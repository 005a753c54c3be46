/*
 * Every helper here takes the place of a throw: each fail-style method always throws an exception
 * carrying the given message, and each check returns normally only when its condition holds or its
 * value is not null. They share no state, so they can be called in any order.
 */
package unnamed

/**
 * Precondition checks (argument, state, not-null) and the throw helpers of compiled Kotlin code,
 * under the name some callers give them; shared is this companion.
 */
class Checks private constructor() {
    companion object {
        /**
         * shared points at the companion object itself, so Java callers can reach the helpers
         * through it as well as through the statics.
         */
        @JvmField val shared = this

        @JvmStatic fun fail(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun illegalState(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun checkFailed(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun failState(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun reportError(message: String?): Nothing = throw IllegalStateException(message)

        @JvmStatic fun requireFailed(message: String?): Nothing = throw IllegalArgumentException(message)

        @JvmStatic fun reportIllegalArgument(message: String?): Nothing = throw IllegalArgumentException(message)

        /**
         * reportMissing is the only helper that throws NoSuchElementException.
         */
        @JvmStatic fun reportMissing(message: String?): Nothing = throw NoSuchElementException(message)

        /**
         * These three throw the exception for a when expression that matched no branch, and they
         * take no message.
         */
        @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun unexpected(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun checkArgument(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic fun checkArgument(condition: Boolean, message: Any?) {
            // The message becomes text only when the check fails, so a null message gives the text
            // null.
            if (!condition) throw IllegalArgumentException(message.toString())
        }

        @JvmStatic fun checkState(condition: Boolean) {
            if (!condition) throw IllegalStateException()
        }

        /**
         * Here the message comes before the condition, the reverse of checkArgument's order.
         */
        @JvmStatic fun checkState(message: String?, condition: Boolean) {
            if (!condition) throw IllegalStateException(message)
        }

        @JvmStatic fun checkStateFormatted(argument: Any?, template: String, condition: Boolean) {
            // The template is formatted only on failure: template "size %s" with argument 3 gives
            // the message size 3.
            if (!condition) throw IllegalStateException(String.format(template, argument))
        }

        /** A check that reports nothing: the callers go on whatever it is given. */
        @JvmStatic fun softCheck(condition: Boolean) {
        }

        @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

        /**
         * The name becomes text through toString, so a null name gives the message null.
         */
        @JvmStatic fun <T> checkNotNull(value: T?, name: Any?): T = value ?: throw NullPointerException(name.toString())

        @JvmStatic fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException()

        @JvmStatic fun <T> requireNonNull(value: T?, message: String?): T = value ?: throw NullPointerException(message)
    }
}
