// The failures AppHelpers raises through ErrorReporter, which the decompiled code reaches as a Java singleton.
package unnamed

val ErrorReporter.INSTANCE: ErrorReporter get() = this

fun ErrorReporter.illegalState(message: String): Nothing = throw IllegalStateException(message)

fun ErrorReporter.illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
