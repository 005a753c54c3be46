// A failed state check under the name the phone-enter screen's content calls it by (Kotlin's checkNotNull as
// compiled: its message "Required value was null.", an IllegalStateException).
package checks

object StateChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
