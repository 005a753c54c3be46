package app.spay

/** The text shown with an OTP confirm state (ConfirmAttemptsExhausted carries it); its callers read no member of it. */
interface OtpDescription
