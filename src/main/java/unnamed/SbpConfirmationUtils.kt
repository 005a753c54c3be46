package unnamed

/** The SBP confirmation's handling of an invoice to confirm for the payment's authorisation: not in the tree. */
object SbpConfirmationUtils {
    @JvmStatic
    fun handleInvoiceInfo(target: Any?, invoiceInfo: Any?): Any? =
        throw NotImplementedError("lost: the SBP confirmation's invoice handling")
}
