package app.spay

/** A state of the SPay OTP confirm screen (the parent of ConfirmAttemptsExhausted). */
abstract class OtpConfirmState
