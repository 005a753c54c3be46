/*
 * An OTP state that carries an error description and passes the phone to OtpState.
 */
package app.spay

data class CreateOtpWrongBundleState constructor(
    val description: ErrorDescription,
    val phone: String
) : OtpState(phone)
