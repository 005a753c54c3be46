/*
 * Bundles the request bodies for the card list, an optional BNPL payment plan and optional Spasibo
 * bonuses, together with an authorization string.
 */
package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

data class OrderScreenInteractorRequestParams(
    val listOfCardsRequestBody: ListOfCardsRequestBody,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody?,
    val spasiboBonusesRequestBody: SpasiboBonusesRequestBody?,
    val authorization: String
)
