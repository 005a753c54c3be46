/*
 * Carries one email address. Equality and hash code depend only on that email, and it prints as
 * ResetPassword(email=...).
 */
package unnamed

class ResetPasswordRequest(val email: String): ContextHolder3 {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is ResetPasswordRequest && email == other.email
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "ResetPassword(email=" + email + ")"
    }
}
