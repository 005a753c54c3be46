package app.spay

/** A state of the SPay OTP screen for the given phone (the parent of CreateOtpWrongBundleState, which keeps the phone itself). */
abstract class OtpState(phone: String)
