/*
 * Screen event carrying a fraud monitoring check result for review.
 */
package app.spay

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReview(
    val fraudMonCheckResult: FraudMonCheckResult
) : ScreenEvent()
