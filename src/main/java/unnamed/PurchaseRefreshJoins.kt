package unnamed

import kotlin.coroutines.Continuation

/** SuspendLambdaDispatch's case 21 (PurchaseManager.getOrCreateRequest): the refresh of one request. */
typealias kl5 = PurchaseManager

typealias um5 = PurchaseRequest

fun PurchaseManager.w(request: PurchaseRequest, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { refreshPurchases(request) }
