/*
 * Holds a user id and a generation number as one immutable value.
 */
package unnamed

data class AccountDeletionRequest(
    val userId: String,
    val generation: Long
)
