package unnamed

import android.content.Context

/** The older payment sheet's purchase result callback (kind 25); its body is lost with that sheet. */
class PurchaseResultHandler(
    private val viewModel: PaymentViewModel,
    private val context: Context,
    private val item: PurchaseItem,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) = throw NotImplementedError("lost: the older payment sheet's purchase result")
}
