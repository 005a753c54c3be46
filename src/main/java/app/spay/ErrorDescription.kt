package app.spay

/** The text shown with an OTP error state (CreateOtpWrongBundleState carries it); its callers read no member of it. */
interface ErrorDescription
