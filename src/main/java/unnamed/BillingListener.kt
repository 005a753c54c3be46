package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult

/**
 * Hands a billing query's answer to [callback] as a (result, answer) pair, as PlayBillingGateway
 * reads it: kind 1 answers a product details query (billing 8's QueryProductDetailsResult), kind 2 a
 * purchases query (the purchase list).
 */
class BillingListener(val callback: Function1<*, *>, val kind: Int) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    @Suppress("UNCHECKED_CAST")
    private fun deliver(result: BillingResult, answer: Any?) {
        (callback as (Any?) -> Any?).invoke(result to answer)
    }

    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) = deliver(result, details)

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) = deliver(result, purchases)
}
