package unnamed

import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * PaymentViewModel.startPaymentActivity's job: the older payment screen's handling of the YooKassa
 * tokenization result for a product. Its steps are not in the tree (the newer screen's are
 * PaymentResultHandler's), so it throws.
 */
class PaymentResultBlock(
    val viewModel: PaymentViewModel,
    val intent: Intent,
    val product: PaymentProduct,
    val context: Context,
    val completion: Continuation<*>?,
    val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("the older payment screen's tokenization result handling is not in the tree")
    }
}
