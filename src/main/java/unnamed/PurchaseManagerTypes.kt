package unnamed

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import fenbenor.me.services.AccountDeletionManager

/*
 * The names that PurchaseManager, the Google Play purchase flow, uses: its states and events, the
 * purchase in progress and its saved record, the refresh's request and summary, the receipt
 * verification report, and the coroutine bodies it launches.
 */

/** The scope that the purchase manager launches its work in. */
typealias AppScope = CoroutineScope

object StateHolders {
    fun <T> create(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}

object FlowUtils {
    fun <T> readOnly(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}

/** How a purchase flow ended. */
enum class PurchaseOutcome { Succeeded, Pending, Failed }

/** The status of a Google Play purchase that the paywall shows; errorRes is set only on Failed. */
data class PurchaseStatusEvent(
    val id: String,
    val userUid: String,
    val period: BillingPeriod?,
    val productId: String,
    val status: PaymentStatus,
    val errorRes: Int?,
    val source: String?,
    val placement: String?,
)

/** The signed-in user as the purchase manager matches it: id is the session, uid the user. */
typealias ResolvedUser = UserSnapshot

val UserSnapshot.id: String? get() = sessionToken

val UserSnapshot.uid: String get() = userId

object UserSession {
    suspend fun current(): ResolvedUser = AccountDeletionManager.fetchUserState()
}

/** A purchase in progress; result completes when it ends. */
class PurchaseContext(
    val id: String,
    val productId: String,
    val period: BillingPeriod?,
    val source: String?,
    val placement: String?,
    val user: ResolvedUser,
    val result: CompletableDeferred<PurchaseOutcome>,
) {
    var errorRes: Int? = null
}

/** The deferred outcome of a new purchase. */
fun DataSyncRepository(): CompletableDeferred<PurchaseOutcome> = CompletableDeferred()

fun ResourceHolder2.load(): SavedPurchaseContext? = loadPurchaseContext()

fun ResourceHolder2.save(context: SavedPurchaseContext) = savePurchaseContext(context)

val ResourceHolder2.preferences: SharedDataStore get() = state as SharedDataStore

val SharedDataStore.storage: SharedPreferences get() = prefs

object StorageUtils {
    /** Stores value under key; null removes it. */
    fun write(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}

object IdGenerator {
    fun newId(): String = UUID.randomUUID().toString()
}

/** A refresh of the user's purchases for a user at a manager state version. */
data class PurchaseRequest(val user: ResolvedUser, val version: Int)

/** The key under which one refresh is shared by its callers. */
data class RequestKey(val id: String?, val uid: String, val version: Int)

/** A refresh started by beginRefresh: the product map it loads, its counter and the state version. */
class PurchaseSnapshot(val productTypes: Map<BillingPeriod, String>, val counter: Int, val version: Int)

/** A refresh's outcome: what was verified, the purchases that count, and each token's verification. */
class PurchaseSummary(
    val subscriptionsVerified: Boolean,
    val inAppVerified: Boolean,
    val verifiedCount: Int,
    val purchases: List<OwnedPurchase>,
    val verification: Map<String, VerificationResult>,
)

/** The purchase status that getPurchaseStatus reports. */
class PurchaseStatusResponse(
    val verifiedCount: Int,
    val purchaseCount: Int,
    val subscriptionsVerified: Boolean,
    val inAppVerified: Boolean,
)

/** A refresh shared by the callers of one request key. */
typealias AsyncResult<T> = Deferred<T>

/** The outcome of one receipt's verification on the server. */
enum class VerificationResult { Verified, Invalid, PendingVerification }

/** The verification of a list of purchases, by purchase token. */
class VerificationReport(val results: Map<String, VerificationResult>) {
    val verifiedCount: Int get() = results.values.count { it == VerificationResult.Verified }

    /** A receipt that could not be saved leaves its purchase pending verification. */
    val hasFailures: Boolean get() = VerificationResult.PendingVerification in results.values
}

/** What launching the billing flow gave: the response code and its sub-response code. */
data class LaunchResult(val responseCode: Int, val subResponseCode: Int?)

/** The offers of the configured products, by billing period, from the last catalog load. */
class ProductCatalog(val details: Map<BillingPeriod, ProductDetailsInfo>)

/** The catalog that a refresh loaded; a reset (result null) empties it. */
class ProductDetailsCache {
    var result: ProductCatalog? = null
    var error: Throwable? = null
    var isLoaded = false
    var isLoading = false

    /** The loaded catalog while it is for these product ids, else an empty one. */
    fun get(productTypes: Map<BillingPeriod, String>): ProductCatalog {
        val catalog = result ?: return ProductCatalog(emptyMap())
        val matches = catalog.details.all { (period, offer) -> productTypes[period] == offer.productId }
        return if (isLoaded && matches) catalog else ProductCatalog(emptyMap())
    }
}

/** A product offer as the purchase manager reads it. */
typealias ProductDetailsInfo = ProductOffer

val ProductOffer.priceMicros: Long get() = priceAmountMicros

val ProductOffer.currencyCode: String get() = priceCurrencyCode

/** Sale plans count as subscriptions although the config names other products. */
object DataSyncRepositoryKeys {
    val donations: Set<String> get() = InAppManager.saleSkus
}

object EmptyMapHolder {
    fun set(first: Set<String>, second: Set<String>): Set<String> = first + second
}

/** Runs a step again after a pause until it gives true, at most the given number of times. */
class Retrier {
    suspend fun retry(times: Int, pauseMillis: Long, step: suspend () -> Boolean): Boolean {
        repeat(times) { attempt ->
            if (step()) return true
            if (attempt < times - 1) delay(pauseMillis)
        }
        return false
    }

    companion object {
        val DEFAULT = Retrier()
    }
}

/** A coroutine body handed to CoroutineLauncher as its (scope, continuation) function. */
abstract class CoroutineBody : Function2<Any?, Any?, Any?> {
    abstract suspend fun run(scope: CoroutineScope): Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run(scope as CoroutineScope) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}

/** Opens the Play purchase sheet for a purchase that startPurchase or startSubscriptionPurchase made. */
class BillingFlowBlock(
    val manager: PurchaseManager,
    val activity: Activity,
    val purchase: PurchaseContext,
    val details: ProductDetailsInfo,
    val completion: Continuation<*>?,
    val kind: Int,
) : CoroutineBody() {
    override suspend fun run(scope: CoroutineScope) = manager.launchBillingFlow(activity, purchase, details)
}

/** Runs a purchase's body; whatever it throws, other than a cancellation, fails the purchase. */
class GuardedBlock(
    val body: CoroutineBody,
    val manager: PurchaseManager,
    val purchase: PurchaseContext,
    val completion: Continuation<*>?,
    val kind: Int,
) : CoroutineBody() {
    override suspend fun run(scope: CoroutineScope): Any? = try {
        body.run(scope)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("PurchaseManager", "purchase flow failed", e)
        manager.finishPurchase(purchase, PurchaseOutcome.Failed, true)
    }
}

/**
 * Loads the offers of the snapshot's products, and unless a newer refresh began, publishes them
 * as the catalog; then refreshes the user's purchases.
 */
class RefreshBody(
    val manager: PurchaseManager,
    val snapshot: PurchaseSnapshot,
    val completion: Continuation<*>?,
) : CoroutineBody() {
    override suspend fun run(scope: CoroutineScope): Any? {
        val cache = manager.productDetailsCache
        cache.isLoading = true
        val loaded = try {
            val subscriptions = snapshot.productTypes.filterKeys { it != BillingPeriod.LIFETIME }
            val offers = manager.billingGateway.queryProductDetails(BillingClient.ProductType.SUBS, subscriptions.values.toList()) +
                manager.billingGateway.queryProductDetails(
                    BillingClient.ProductType.INAPP, listOfNotNull(snapshot.productTypes[BillingPeriod.LIFETIME])
                )
            snapshot.productTypes.mapNotNull { (period, productId) ->
                offers.firstOrNull { it.productId == productId }?.let { period to it }
            }.toMap()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            cache.error = e
            null
        } finally {
            cache.isLoading = false
        }
        if (manager.snapshot !== snapshot) return Unit
        if (loaded != null) {
            cache.result = ProductCatalog(loaded)
            cache.error = null
            cache.isLoaded = true
        }
        manager.connectionState.value = GoogleCatalog(false, loaded?.keys?.toList().orEmpty(), loaded == null)
        return manager.getOrCreateRequest(PurchaseRequest(UserSession.current(), snapshot.version)).await()
    }
}

/** Drops a finished refresh from the manager's shared requests. */
class HandlerBody(
    val manager: PurchaseManager,
    val key: RequestKey,
    val request: Deferred<*>,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(manager.lock) {
            if (manager.pendingRequests[key] === request) manager.pendingRequests.remove(key)
        }
        manager.updateHasPendingPurchases()
    }
}

/** Asks the server again whether the verified purchase made the user premium. */
class RetryBlock(
    val manager: PurchaseManager,
    val request: PurchaseRequest,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        manager.matchesSnapshot(request) && manager.billingGateway.connector.refreshPremiumStatus() == true
}

/** Saves each purchase's receipt on the server and reports how each verified. */
class BillingRepository(
    val gateway: PlayBillingGateway,
    val store: ResourceHolder2,
    val productDetails: () -> Map<String, com.android.billingclient.api.ProductDetails>,
) {
    suspend fun verifyPurchases(purchases: List<OwnedPurchase>, request: PurchaseRequest): VerificationReport {
        val results = LinkedHashMap<String, VerificationResult>()
        for (purchase in purchases) {
            results[purchase.token] = if (purchase.state != Purchase.PurchaseState.PURCHASED) {
                VerificationResult.PendingVerification
            } else when (gateway.verify(purchase)) {
                is ReceiptSuccess -> VerificationResult.Verified
                is ReceiptInvalid -> VerificationResult.Invalid
                is ReceiptFailure -> VerificationResult.PendingVerification
            }
        }
        return VerificationReport(results)
    }
}

/** PurchaseManager's name for its receipt verifier. */
typealias ResourceHolder = BillingRepository

/** Saves the receipt of a purchase's first product. */
suspend fun PlayBillingGateway.verify(purchase: OwnedPurchase): ReceiptOutcome =
    saveReceipt(ReceiptRequest(purchase.products.first(), purchase.token))

val OwnedPurchase.purchaseToken: String get() = token

fun BillingConnector.client(): BillingClient? = getReadyClient()

/** Asks the server for the premium status again, as after a verified purchase. */
suspend fun PremiumStatusManager.reconnect(): Any? = refreshPremiumStatus()

fun Logger3.error(tag: String, error: Throwable) = warn(tag, error)

/** Sends a purchase's receipt to the server's saveReceipt function. */
object ReceiptService {
    suspend fun sendReceipt(productId: String, orderId: String, adid: String, registerDate: Long): Any? =
        ParseCloudApi.runCloudFunction(
            "saveReceipt",
            linkedMapOf("productId" to productId, "orderId" to orderId, "adid" to adid, "registerDate" to registerDate),
        )
}

object AccountRepository {
    /** The id of the receipt that saveReceipt stored, or null when the response has none. */
    fun extractReceiptId(response: Any?): String? = (response as? Map<*, *>)?.get("receiptId") as? String
}

/** Whether the coroutine of this context is still running. */
fun kotlin.coroutines.CoroutineContext.isOnline(): Boolean = this[Job]?.isActive ?: true
