/*
 * Data class holding an email, its display form and a purpose, printed as EnterOtp(...).
 */
package unnamed

data class EnterOtpParams(val email: String, val purpose: OtpPurpose, val displayEmail: String) : Adapter {
    override fun toString(): String {
        return "EnterOtp(email=$email, purpose=$purpose, displayEmail=$displayEmail)"
    }
}
