/*
 * Wraps the Play Billing client for catalog lookups, owned-purchase queries and saving receipts to
 * the server. Each query reads the connector's connectionId before asking for a ready client, then
 * hands that id to executeWithConnection, which turns the callback-style async call into a
 * suspended Pair result. A non-OK response code is logged and thrown as GoogleBillingException.
 * Fetched product details go to productDetailsCallback before being flattened into ProductOffer
 * rows. saveReceipt returns a ReceiptSuccess, ReceiptFailure or ReceiptInvalid value in place of
 * throwing, except for a cancellation it rethrows.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.parse.ParseException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import fenbenor.me.core.AppError
import fenbenor.me.core.BillingLibraryError
import fenbenor.me.services.AccountDeletionManager
import fenbenor.me.services.GoogleBillingException

/**
 * purchaseCallback and productDetailsCallback share one type but have different jobs:
 * productDetailsCallback receives each fetched details list, while purchaseCallback answers the
 * by-id lookup exposed as productDetailsLookup.
 */
class PlayBillingGateway(
    private val billingConnection: BillingConnector,
    private val purchaseCallback: ProductDetailsLookup,
    private val productDetailsCallback: ProductDetailsLookup,
    private val dispatcher: SharedDataStore,
    private val errorReporter: PremiumStatusManager,
) {

    suspend fun queryProductDetails(
        key: String,
        productIds: List<String>,
    ): List<ProductOffer> {
        // An empty id list returns at once, so no ready client or connection is needed for it.
        if (productIds.isEmpty()) return emptyList()

        // The id is read before getReadyClient and passed to executeWithConnection, tagging the
        // call with the connection as it stood when this client was obtained.
        val generation = billingConnection.connectionId
        // A client that is not ready makes the call throw at once; it does not wait for a
        // connection.
        val client = billingConnection.getReadyClient()
            ?: throw GoogleBillingException("billing client is not ready for $key catalog")
        // Every id gets the same product type, so one call queries a single type.
        val productList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(key)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        Logger3.debug(TAG, "queryProductDetails for $key")
        // The async callback packs the result code and details into one Pair for the listener,
        // which is then destructured here.
        val (billingResult, productDetailsResult) = billingConnection.executeWithConnection<Pair<BillingResult, QueryProductDetailsResult>>(
            generation,
            "$key catalog",
        ) { resultListener ->
            client.queryProductDetailsAsync(params) { result, details -> resultListener(result to details) }
        }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger3.error(
                TAG,
                BillingLibraryError(null, "queryProductDetails failed for $key with ${billingResult.responseCode} ${billingResult.debugMessage}")
            )
            throw GoogleBillingException("queryProductDetails failed for $key: ${billingResult.responseCode}")
        }
        // A null details list counts as empty. Unfetched products are only logged, so a partial
        // catalog is still returned.
        val fetched = productDetailsResult.productDetailsList.orEmpty()
        productDetailsResult.unfetchedProductList?.forEach { unfetched ->
            Logger3.error(
                TAG,
                BillingLibraryError(
                    null,
                    "Product $unfetched is unfetched for $key",
                )
            )
        }
        // The callback gets the raw details before mapping, including products that yield no
        // offers.
        productDetailsCallback.invoke(fetched)
        // Each product gives one row per subscription offer, or else one INAPP row for a one-time
        // offer, or none. For example, two base-plan offers give two SUBS rows.
        return fetched.flatMap { productDetails ->
            val subscriptionOffers = productDetails.subscriptionOfferDetails.orEmpty().map { offer ->
                val pricingPhase = offer.pricingPhases.pricingPhaseList.firstOrNull()
                // Only the first pricing phase is read; with no phases the price is 0 micros, the
                // currency and label are empty and billingPeriod is null.
                ProductOffer(
                    productId = productDetails.productId,
                    productKey = BillingClient.ProductType.SUBS,
                    offerToken = offer.offerToken,
                    basePlanId = offer.basePlanId,
                    offerId = offer.offerId,
                    billingPeriod = pricingPhase?.billingPeriod,
                    priceAmountMicros = pricingPhase?.priceAmountMicros ?: 0L,
                    priceCurrencyCode = pricingPhase?.priceCurrencyCode.orEmpty(),
                    priceLabel = pricingPhase?.formattedPrice.orEmpty(),
                )
            }
            // The one-time offer is ignored whenever a product has any subscription offer.
            val inAppOffers = if (subscriptionOffers.isNotEmpty()) {
                emptyList()
            } else {
                productDetails.oneTimePurchaseOfferDetails?.let { offer ->
                    listOf(
                        ProductOffer(
                            productId = productDetails.productId,
                            productKey = BillingClient.ProductType.INAPP,
                            offerToken = offer.offerToken.orEmpty(),
                            basePlanId = null,
                            offerId = null,
                            billingPeriod = null,
                            priceAmountMicros = offer.priceAmountMicros,
                            priceCurrencyCode = offer.priceCurrencyCode,
                            priceLabel = offer.formattedPrice,
                        ),
                    )
                }.orEmpty()
            }
            subscriptionOffers + inAppOffers
        }
    }

    /**
     * Same ready-client and connection pattern as queryProductDetails, with no early return for
     * any input.
     */
    suspend fun queryPurchases(productType: String): List<UserPurchaseRecord> {
        val generation = billingConnection.connectionId
        val client = billingConnection.getReadyClient()
            ?: throw GoogleBillingException("billing client is not ready for $productType")
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        Logger3.debug(TAG, "queryPurchasesAsync for $productType")
        val (billingResult, purchases) = billingConnection.executeWithConnection<Pair<BillingResult, List<Purchase>>>(
            generation,
            "$productType query",
        ) { resultListener ->
            client.queryPurchasesAsync(params) { result, list -> resultListener(result to list) }
        }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger3.error(
                TAG,
                BillingLibraryError(null, "queryPurchasesAsync failed for $productType with ${billingResult.responseCode}")
            )
            throw GoogleBillingException("queryPurchasesAsync failed for $productType: ${billingResult.responseCode}")
        }
        Logger3.debug(TAG, "queryPurchasesAsync $productType results: ${purchases.size}")
        // Each Purchase is turned into a record through toRecord.
        return purchases.map { it.toRecord() }
    }

    suspend fun saveReceipt(receipt: ReceiptRequest): ReceiptOutcome = try {
        // With no signed-in user this throws AppError, which the Exception handler below turns
        // into a ReceiptFailure.
        val user = AccountDeletionManager.fetchUserState().user ?: throw AppError(null, "saveReceipt without a signed-in user")
        // A missing advertisingId preference falls back to an empty string.
        val adid = dispatcher.prefs.getString("advertisingId", "")!!
        val response = ReceiptService.sendReceipt(
            productId = receipt.productId,
            orderId = receipt.purchaseToken,
            adid = adid,
            registerDate = user.createdAt.time,
        )
        // A response with no receipt id becomes a ReceiptFailure result, not an exception.
        val objectId = AccountRepository.extractReceiptId(response)
        if (objectId != null) {
            ReceiptSuccess(objectId)
        } else {
            ReceiptFailure(AppError(null, "saveReceipt response without receiptId: $response"))
        }
    } catch (e: CancellationException) {
        // Cancellation is returned as a failure only when isOnline holds for the current context;
        // otherwise it is rethrown so cancellation reaches the caller.
        if (currentCoroutineContext().isOnline()) {
            ReceiptFailure(e)
        } else {
            throw e
        }
    } catch (e: Exception) {
        // The ParseException may be thrown directly or arrive as the cause of an AppError.
        val parseException = when (e) {
            is ParseException -> e
            is AppError -> e.cause as? ParseException
            else -> null
        }
        // Both parts must match: code 141 with any other message still gives ReceiptFailure.
        if (parseException?.code == 141 &&
            parseException.message == "invalid_receipt"
        ) {
            ReceiptInvalid
        } else {
            ReceiptFailure(e)
        }
    }

    /** PurchaseManager's names: the connector, the cached details by product id, the premium status. */
    val connection: BillingConnector get() = billingConnection

    /**
     * The lookup result is cast to ProductDetails?, so a non-null value of another type throws
     * ClassCastException.
     */
    val productDetailsLookup: (String) -> ProductDetails? get() = { purchaseCallback.invoke(it) as ProductDetails? }

    val connector: PremiumStatusManager get() = errorReporter

    private companion object {
        private const val TAG = "PlayBillingGateway"
    }

}
