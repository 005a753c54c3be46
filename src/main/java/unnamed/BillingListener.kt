package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Hands a billing query's answer to [callback] as a (result, list) pair, as PlayBillingGateway
 * does: kind 1 answers a product details query, kind 2 a purchases query.
 */
class BillingListener(val callback: Function1<*, *>, val kind: Int) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    @Suppress("UNCHECKED_CAST")
    private fun deliver(result: BillingResult, list: List<*>) {
        (callback as (Any?) -> Any?).invoke(result to list)
    }

    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) = deliver(result, details)

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) = deliver(result, purchases)
}
