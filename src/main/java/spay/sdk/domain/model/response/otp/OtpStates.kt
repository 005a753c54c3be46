package spay.sdk.domain.model.response.otp

/**
 * The one-time password screen's state for a phone and an error code of its API (ModeMappingFlow's mode 13 asks
 * whether it is an app.spay.OtpState); which state each code gives is not in the tree.
 */
fun confirmationOneTimePasswordState(phone: String, errorCode: String?): Any? =
    throw NotImplementedError("the one-time password's state for error code $errorCode is lost")
