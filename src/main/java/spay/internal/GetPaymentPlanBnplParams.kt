package spay.internal

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

/**
 * Parameters for fetching payment plans in bnpl (Buy Now Pay Later).
 *
 * @property authorization Authorization token.
 * @property paymentPlanBnplRequestBody Request body containing details of the payment plan in bnpl.
 */
data class GetPaymentPlanBnplParams(
    val authorization: String,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody
) {
    /**
     * The text starts with GetPaymentPlanBnplUseCaseRequestParams rather than the class name, and
     * prints both fields in full.
     */
    override fun toString(): String =
        "GetPaymentPlanBnplUseCaseRequestParams(authorization=" + authorization +
            ", paymentPlanBnplRequestBody=" + paymentPlanBnplRequestBody + ")"
}
