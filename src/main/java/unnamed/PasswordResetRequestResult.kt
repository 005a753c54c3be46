/*
 * Holds the email address returned for a password reset request.
 */
package unnamed

data class PasswordResetRequestResult(
    val email: String
)
