/*
 * Implements SpayApi by forwarding each call to the API object returned by apiHolder.api(). Most
 * methods pass their request through unchanged. listOfCardsWithoutAuthorization clears the
 * authorization field first, payOnline reformats sumBonuses according to the bonuses mode, and
 * spasiboBonuses picks an endpoint version from the same mode or skips the call. bonusesMode is
 * fixed at construction, so both bonus-dependent paths see the same setting for the delegate's
 * lifetime.
 */
package app.spay

import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.BindingV3SessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import unnamed.ApiResponse

internal class SpayApiDelegate(
    private val apiHolder: ChartData,
    private val bonusesMode: BonusesOption,
) : SpayApi {
    /**
     * Each forwarded call asks apiHolder for the API object again rather than keeping it, so
     * whatever api() returns at call time is used.
     */
    override suspend fun fetchByActiveCardId(activeCardId: String) = apiHolder.api().fetchByActiveCardId(activeCardId)

    override suspend fun fetchWithoutBody() = apiHolder.api().fetchWithoutBody()

    override suspend fun createBindingOtp(
        requestBody: CreateBindingOtpRequestBody,
    ) = apiHolder.api().createBindingOtp(requestBody)

    override suspend fun sessionId(
        requestBody: SessionIdRequestBody,
    ) = apiHolder.api().sessionId(requestBody)

    override suspend fun createOtpSdk(
        requestBody: CreateOtpSdkRequestBody,
    ) = apiHolder.api().createOtpSdk(requestBody)

    override suspend fun paymentToken(
        requestBody: PaymentTokenRequestBody,
    ) = apiHolder.api().paymentToken(requestBody)

    override suspend fun sdkAuth(
        sdkAuth: String, requestBody: SdkAuthRequestBody,
    ) = apiHolder.api().sdkAuth(sdkAuth, requestBody)

    override suspend fun listOfCards(
        requestBody: ListOfCardsRequestBody,
    ) = apiHolder.api().listOfCards(requestBody)

    /**
     * Sends a copy with authorization set to null, so the endpoint never receives the caller's
     * authorization even if the passed body carries one.
     */
    override suspend fun listOfCardsWithoutAuthorization(
        requestBody: ListOfCardsRequestBody,
    ): Any = apiHolder.api().listOfCardsWithoutAuthorization(requestBody.copy(authorization = null))

    override suspend fun confirmOtp(
        requestBody: ConfirmOtpRequestBody,
    ) = apiHolder.api().confirmOtp(requestBody)

    override suspend fun bindingSessionId(
        requestBody: BindingSessionIdRequestBody,
    ) = apiHolder.api().bindingSessionId(requestBody)

    override suspend fun paymentOrder(
        requestBody: PaymentOrderRequestBody,
    ) = apiHolder.api().paymentOrder(requestBody)

    override suspend fun paymentBnplPlan(
        requestBody: PaymentBnplPlanRequestBody,
    ) = apiHolder.api().paymentBnplPlan(requestBody)

    override suspend fun payBinding(
        requestBody: PayBindingRequestBody,
    ) = apiHolder.api().payBinding(requestBody)

    override suspend fun payBindingAlt(
        requestBody: PayBindingRequestBody,
    ) = apiHolder.api().payBindingAlt(requestBody)

    override suspend fun bindingV3SessionId(
        requestBody: BindingV3SessionIdRequestBody,
    ) = apiHolder.api().bindingV3SessionId(requestBody)

    override suspend fun payOnline(
        requestBody: PayOnlineRequestBody,
    ): ApiResponse {
        // When the bonus sum is absent the body goes out as is. Otherwise its text form is
        // reshaped depending on whether BOTH or S_BONUSES_V2 is enabled.
        val body = if (requestBody.sumBonuses != null) {
            if (!FeatureUtils.isEnabled(bonusesMode, BonusesMode.BOTH) &&
                !FeatureUtils.isEnabled(bonusesMode, BonusesMode.S_BONUSES_V2)
            ) {
                // Without the v2 or combined mode, the sum is sent as an integer parsed from its
                // text. Text that is not a whole number, such as "12.5", makes toInt throw
                // NumberFormatException.
                requestBody.copy(sumBonuses = requestBody.sumBonuses.toString().toInt())
            } else {
                // Puts a decimal point before the last three digits
                val rawValue = requestBody.sumBonuses.toString().padStart(3, '0')
                // For example, "12500" becomes "12.500" and "500" becomes ".500". Text shorter
                // than three characters is first padded with leading zeros, so "50" becomes ".050".
                requestBody.copy(sumBonuses = StringBuilder(rawValue).insert(rawValue.length - 3, '.').toString())
            }
        } else {
            requestBody
        }
        return apiHolder.api().payOnline(body)
    }

    override suspend fun paymentBnplPlanAlt(
        requestBody: PaymentBnplPlanRequestBody,
    ) = apiHolder.api().paymentBnplPlanAlt(requestBody)

    override suspend fun confirmBindingOtp(
        requestBody: ConfirmBindingOtpRequestBody,
    ) = apiHolder.api().confirmBindingOtp(requestBody)

    override suspend fun spasiboBonuses(
        requestBody: SpasiboBonusesRequestBody,
    ): ApiResponse? {
        // BOTH is tested together with S_BONUSES_V2 before V1, so enabling BOTH selects "v2" even
        // when S_BONUSES_V1 is also on.
        val version =
            when {
                FeatureUtils.isEnabled(bonusesMode, BonusesMode.BOTH) ||
                    FeatureUtils.isEnabled(bonusesMode, BonusesMode.S_BONUSES_V2) -> "v2"
                FeatureUtils.isEnabled(bonusesMode, BonusesMode.S_BONUSES_V1) -> "v1"
                else -> {
                    LogHolder.logger.log("SBonuses Feature disabled")
                    // Returning null here skips the network call entirely. Callers must read null
                    // as the feature being off, not as an empty response.
                    return null
                }
            }
        return apiHolder.api().spasiboBonuses(requestBody, version)
    }

    /**
     * The call's result is discarded, so this method reports nothing back beyond any exception the
     * call throws.
     */
    override suspend fun sendPaymentToken(requestBody: PaymentTokenRequestBody) {
        apiHolder.api().sendPaymentToken(requestBody)
    }
}
