/*
 * Holds a user id and a request id, compared by value.
 */
package unnamed

data class FirstPollRequest(
    val userId: String,
    val requestId: String
)
