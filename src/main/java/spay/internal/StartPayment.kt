package spay.internal

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The router's destination that starts paying with [tool]. */
data class StartPayment(
    val refreshTokenEnabled: Boolean,
    val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val bnplEnabled: Boolean,
    val extra: Any?,
)
