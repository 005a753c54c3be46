package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * InAppManager's task after an early-access purchase is granted (the request, the sku, its price and
 * the user); what it reports is not in the tree, so it throws (the manager's handler logs it).
 */
class EarlyAccessPurchaseTask(
    val manager: InAppManager,
    val access: EarlyAccessRequest,
    val sku: String,
    val price: PriceInfo,
    val userId: String?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw NotImplementedError("the early-access purchase report is not in the tree")
    }
}
