/*
 * Immutable title, body, fire time and optional expiry, compared by value.
 */
package unnamed

data class LocalPushContent(
    val title: String,
    val body: String,
    val fireAtMillis: Long,
    val expiresAtMillis: Long?
)
