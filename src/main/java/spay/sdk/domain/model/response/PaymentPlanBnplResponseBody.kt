package spay.sdk.domain.model.response

/** The SPay BNPL payment plan's response, with the field the tree reads: the offer's text. */
open class PaymentPlanBnplResponseBody(val offerText: String?)
