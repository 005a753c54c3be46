package unnamed

/** A purchase's receipt that the gateway saves on the server: the product and the purchase token. */
class ReceiptRequest(val productId: String, val purchaseToken: String)

/** What saving a receipt gave: the saved receipt's id, an invalid receipt, or a failure. */
sealed class ReceiptOutcome

class ReceiptSuccess(val receiptId: String) : ReceiptOutcome()

object ReceiptInvalid : ReceiptOutcome()

class ReceiptFailure(val error: Exception) : ReceiptOutcome()

/** InAppManager's names for the outcomes of a purchase's verification. */
typealias VerifiedResult = ReceiptSuccess
typealias InvalidResult = ReceiptInvalid
typealias FailedResult = ReceiptFailure
