package unnamed

/**
 * Runs right before an upgrade payment of [ownerId] is created: records the upgrade with an empty
 * payment id (which the status check reads as pending until the id is saved). False when the
 * write did not reach storage, which stops the payment. [kind] is the merged lambda's case.
 */
class UpgradePaymentCallback(
    @Suppress("unused") private val kind: Int,
    private val viewModel: YooKassaViewModel,
    private val ownerId: String,
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.paymentPrefs().saveUpgradePayment(ownerId, "")
}
