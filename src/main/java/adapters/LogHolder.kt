// The failed check under the shrunk name the sign-in code calls it by (LogHolder.error(message)): it throws
// IllegalStateException with the message, as Kotlin's error() does.
package adapters

object LogHolder {
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
