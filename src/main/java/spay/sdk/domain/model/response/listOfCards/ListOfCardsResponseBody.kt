package spay.sdk.domain.model.response.listOfCards

/** The SPay card list response, with the fields the tree reads: the payment tools and their card numbers, the merchant. */
open class ListOfCardsResponseBody(val paymentToolInfo: PaymentToolInfo?, val merchantInfo: MerchantInfo? = null) {
    /** The merchant's name and logo, when the response has them. */
    open class MerchantInfo(val merchantName: String?, val merchantLogoUrl: String?)

    open class PaymentToolInfo(val toolList: List<Tool>?) {
        open class Tool(val cardNumber: String?)
    }
}
