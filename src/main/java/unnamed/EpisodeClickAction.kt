package unnamed

import android.content.Context

/** The older payment sheet's pack click (kind 13); its body is lost with that sheet. */
class EpisodeClickAction(
    private val kind: Int,
    private val viewModel: PaymentViewModel,
    private val item: PurchaseItem,
    private val context: Context,
    private val launcher: Any?,
) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: the older payment sheet's pack click")
}
