/*
 * Handles two Play Billing callbacks on behalf of an InAppManager and finishes one pending
 * continuation when each arrives. A consume response resumes the continuation when the result
 * counts as OK; otherwise it reports the failure to the manager and cancels the continuation. A
 * product-details response stores each returned product in the manager's productDetails map, keyed
 * by product id. For subscription queries it also marks the manager ready and flushes the queued
 * callbacks with that map. A failed query is logged instead.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlin.coroutines.resume
import fenbenor.me.core.BillingLibraryError

class BillingResponseHandler(
    private val manager: InAppManager,
    private val continuation: PendingContinuation<kotlin.Unit>,
    private val productType: String,
) : ConsumeResponseListener, ProductDetailsResponseListener {

    /**
     * Only the parameter order differs; productType comes before continuation here, and both
     * constructors build the same handler.
     */
    constructor(
        manager: InAppManager,
        productType: String,
        continuation: PendingContinuation<kotlin.Unit>,
    ) : this(manager, continuation, productType)

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        Logger2.log(
            "InAppManager",
            "$productType consumed for early access with ${billingResult.debugMessage}",
        )

        if (billingResult.isBillingOk) {
            continuation.resume(kotlin.Unit)
        } else {
            manager.reportPurchaseFailure(billingResult, productType)
            continuation.cancel(null)
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult,
    ) {
        manager.run {
            val productDetailsMap = this.productDetails
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList.forEach { productDetails ->
                    productDetailsMap[productDetails.productId] = productDetails
                }
                // Only the subscription query sets ready and drains pendingCallbacks, so queued
                // callers see the map with every product merged into it up to that point.
                if (productType == BillingClient.ProductType.SUBS) {
                    ready = true
                    pendingCallbacks.forEach { callback ->
                        callback.invoke(productDetailsMap)
                    }
                    // Clearing after the loop means each queued callback runs once.
                    pendingCallbacks.clear()
                }
            } else if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Logger2.logThrowable(
                    "InAppManager",
                    BillingLibraryError(
                        null,
                        "queryProductDetails failed with message  ${billingResult.responseCode} ${billingResult.debugMessage}",
                    ),
                )
            }
        }
        // This runs after both success and failure, so a failed query does not leave the caller
        // suspended; the check skips a continuation that is already finished.
        if (continuation.isFinished().not()) {
            continuation.resume(kotlin.Unit)
        }
    }
}
