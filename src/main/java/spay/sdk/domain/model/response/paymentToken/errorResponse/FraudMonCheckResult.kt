package spay.sdk.domain.model.response.paymentToken.errorResponse

/** The fraud-monitoring check result a SPay payment-token error carries (OtpReview hands it on); its callers read no member of it. */
interface FraudMonCheckResult
