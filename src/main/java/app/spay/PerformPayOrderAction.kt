/*
 * Action that carries the order-payment inputs; each of its four fields may be null.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class PerformPayOrderAction(
    val isRequestOTPRequired: Boolean?,
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean?,
    val bonuses: OrderBonuses?
) : Action()
