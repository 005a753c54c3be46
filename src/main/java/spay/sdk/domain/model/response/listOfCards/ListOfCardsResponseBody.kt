package spay.sdk.domain.model.response.listOfCards

/** The SPay card list response, with the fields the tree reads: the payment tools and their card numbers. */
open class ListOfCardsResponseBody(val paymentToolInfo: PaymentToolInfo?) {
    open class PaymentToolInfo(val toolList: List<Tool>?) {
        open class Tool(val cardNumber: String?)
    }
}
