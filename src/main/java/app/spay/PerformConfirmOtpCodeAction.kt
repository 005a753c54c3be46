/*
 * Action carrying a no-argument effect function for confirming an OTP code.
 */
package app.spay

data class PerformConfirmOtpCodeAction(val effect: () -> Unit) : Action()
