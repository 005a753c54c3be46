package app.spay

/** An effect the SPay OTP logic hands its screen (the parent of ShowCreateOtpSdkResultError). */
abstract class OtpSdkEffect
