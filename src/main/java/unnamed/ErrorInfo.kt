/*
 * An error description with terminal and retry flags, both false by default.
 */
package unnamed

data class ErrorInfo(
    val description: String,
    val errorIsTerminal: Boolean = false,
    val isRetryCode: Boolean = false,
)
