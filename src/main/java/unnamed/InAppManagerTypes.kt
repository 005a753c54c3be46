package unnamed

import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import fenbenor.me.services.AccountSession

/*
 * The names that InAppManager, the Play billing service, uses: its purchase manager's states under
 * the service's names, the listeners it hands the billing client, and the tasks it launches.
 */

/** The service's names for the purchase manager's flows: the catalog, the purchase status, the processing flag. */
val PurchaseManager.productState: StateFlow<GoogleCatalog> get() = connectionStateFlow

val PurchaseManager.statusState: StateFlow<PurchaseStatusEvent?> get() = purchaseStateFlow

val PurchaseManager.errorState: StateFlow<Boolean> get() = processingStateFlow

/** The catalog flow, which a config change sets back to loading. */
val PurchaseManager.plansState get() = connectionState

/** The loaded catalog that a config change drops. */
var PurchaseManager.cachedPlans: ProductCatalog?
    get() = productDetailsCache.result
    set(value) {
        productDetailsCache.result = value
    }

/** A catalog state with only loading given; the other fields keep their defaults (mask 6). */
fun PlanListState(loading: Boolean, defaultsMask: Int) = GoogleCatalog(loading = loading)

/** The purchase status after a refresh of the user's purchases. */
suspend fun PurchaseManager.loadStories(): Any? = getPurchaseStatus()

/** The signed-in user's id, or null. */
val SharedDataStore.userId: String? get() = AccountSession.currentUserId()

fun SharedPreferences.writeString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

/** What started a refresh of the purchases. */
enum class RefreshSource { Manual }

/** Refreshes the catalog and the purchases. */
class PurchaseRefreshTask(
    val manager: PurchaseManager,
    val source: RefreshSource,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.beginRefresh()
}

/**
 * InAppManager's start tasks: kind 0 tells productsReady whether the catalog loaded; kind 1 hands
 * each purchase status on to purchases.
 */
class InAppStartupTask(
    val manager: InAppManager,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val purchases = manager.subscriptionManager
        if (kind == 0) {
            purchases.connectionStateFlow.collect { manager.productsReady.postValue(!it.loading && !it.loadFailed) }
        } else {
            purchases.purchaseStateFlow.collect { manager.purchases.postValueOnMain(it) }
        }
    }
}

/**
 * Play's answer to a purchase sheet on the connection it was built for: a success refreshes the
 * purchases, which verifies and ends the purchase in progress; anything else fails it.
 */
class PurchaseUpdateListener(val connectionId: Int, val manager: InAppManager) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (connectionId != manager.billingConnection.getConnectionId()) return
        val purchaseManager = manager.subscriptionManager
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchaseManager.beginRefresh()
        } else {
            val sku = purchaseManager.pendingPurchase?.productId ?: purchases?.firstOrNull()?.products?.firstOrNull()
            manager.onPurchaseResult(result, sku)
            purchaseManager.updatePurchaseState(PaymentStatus.Failed, null)
        }
    }
}

/** The billing client's connection on the connection id it was started with: once set up, the purchases refresh. */
class BillingStartListener(val connectionId: Int, val manager: InAppManager, val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (connectionId != manager.billingConnection.getConnectionId()) return
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.subscriptionManager.beginRefresh()
        } else {
            Log.w("InAppManager", "billing setup failed: ${result.responseCode} ${result.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.w("InAppManager", "billing service disconnected")
    }
}

/** Resumes the donation's handling once Play consumed it, so it can be bought again. */
class DonationConsumeListener(
    val purchase: OwnedPurchase,
    val manager: InAppManager,
    val continuation: CancellableContinuation<Unit>,
    val kind: Int,
) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, token: String) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w("InAppManager", "consume of ${purchase.products} failed: ${result.responseCode}")
        }
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Logs the consumption of a purchase whose receipt the server refused. */
class InvalidPurchaseConsumeListener(val purchase: OwnedPurchase, val manager: InAppManager) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, token: String) {
        Log.w("InAppManager", "invalid purchase ${purchase.products} consumed: ${result.responseCode}")
    }
}
