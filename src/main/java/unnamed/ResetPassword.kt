/*
 * Holds the email address for a password reset, as an Adapter value.
 */
package unnamed

data class ResetPassword(val email: String) : Adapter
