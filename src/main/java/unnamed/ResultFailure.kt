// A failed outcome as the release build's inlined runCatching keeps it in place of the value (Kotlin's
// Result.Failure): the exception that was caught.
package unnamed

class ResultFailure(@JvmField val exception: Throwable) : java.io.Serializable
