package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** PaymentViewModel.startPayment's job: loads the payment screen's plans (the regular ones, not the discount plans). */
class PaymentStartBlock(
    val viewModel: PaymentViewModel,
    val context: Context,
    val completion: Continuation<*>?,
    val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        viewModel.runTokenization(context, false)
    }
}
