/*
 * OTP SDK effect carrying the ErrorEntity from creating an OTP.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowCreateOtpSdkResultError(val errorResponse: ErrorEntity) : OtpSdkEffect()
