// A failed check under the name the QR sign-in's destinations call it by (ErrorLog.report(message)): it throws
// IllegalStateException with the message, as Kotlin's error() does (LogHolder.error under another name).
package adapters

object ErrorLog {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
