/*
 * OTP confirmation state for exhausted attempts, holding the description and phone number.
 */
package app.spay

data class ConfirmAttemptsExhausted(
    val description: OtpDescription,
    val phone: String
) : OtpConfirmState()
