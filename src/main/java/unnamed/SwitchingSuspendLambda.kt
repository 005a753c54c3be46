package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A launched body chosen by [kind]: kind 14 handles the stored YooKassa payment of a
 * PaymentCompletionHandler (its foreground check). No other body is in the tree.
 */
class SwitchingSuspendLambda(val target: Any?, val completion: Continuation<*>?, val kind: Int) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> (target as PaymentCompletionHandler).processPendingPayment()
            else -> throw IllegalStateException("no body of kind $kind")
        }
    }
}
