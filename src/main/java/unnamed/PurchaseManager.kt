/*
 * Runs Google Play purchases and refreshes owned purchases for the current user. A purchase starts
 * by building a PurchaseContext, which becomes pendingPurchase, is saved to the store and is shown
 * as Checking. The billing flow then runs in the app scope, and the caller suspends on the
 * context's result. finishPurchase is the one place that completes that result. It emits the final
 * status and, unless the outcome is Pending, drops the in-flight purchase and its saved copy. A
 * refresh queries subscriptions and in-app purchases, verifies them through purchaseStoreHolder,
 * rewrites featureState and settles any pending purchase. getOrCreateRequest shares one refresh
 * per user id, uid and version, guarded by lock.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase.PurchaseState
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import fenbenor.me.R
import kotlinx.coroutines.flow.MutableStateFlow as MutableStateHolder
import kotlinx.coroutines.flow.StateFlow as StateHolder

/**
 * activeSkusProvider's value is passed to ResultUtils.enabledPeriods when startPurchase checks a
 * period. queryHandler receives the in-app purchases that match neither the subscription set nor
 * the lifetime product.
 */
class PurchaseManager(
    val billingGateway: PlayBillingGateway,
    val purchaseStoreHolder: ResourceHolder,
    val scope: AppScope,
    val activeSkusProvider: () -> Boolean,
    val enabledProvider: () -> Boolean,
    val queryHandler: suspend (List<OwnedPurchase>) -> Unit,
) {
    /**
     * Holds the latest purchase status event, or null when nothing is shown. finishPurchase sets
     * it back to null when it is called with updateState false.
     */
    val purchaseState: MutableStateHolder<PurchaseStatusEvent?> = StateHolders.create(null)
    val purchaseStateFlow: StateHolder<PurchaseStatusEvent?> = FlowUtils.readOnly(purchaseState)
    val connectionState: MutableStateHolder<GoogleCatalog> = StateHolders.create(GoogleCatalog())
    val connectionStateFlow: StateHolder<GoogleCatalog> = FlowUtils.readOnly(connectionState)
    /**
     * refreshPurchases rebuilds this after each current refresh. updateHasPendingPurchases changes
     * only its isRefreshing flag.
     */
    val featureState: MutableStateHolder<FeatureState> = StateHolders.create(FeatureState())
    val featureStateFlow: StateHolder<FeatureState> = FlowUtils.readOnly(featureState)
    /**
     * Becomes true in createPurchaseContext and false in finishPurchase. restorePurchase never
     * sets it, so a restored purchase does not count as processing.
     */
    val processingState: MutableStateHolder<Boolean> = StateHolders.create(false)
    val processingStateFlow: StateHolder<Boolean> = FlowUtils.readOnly(processingState)
    /**
     * Holds at most one purchase in flight. finishPurchase and markPendingIfChecking compare it by
     * identity, so a context that has since been replaced is ignored.
     */
    var pendingPurchase: PurchaseContext? = null
    var requestCounter = 0
    var productTypes: Map<BillingPeriod, String> = emptyMap()
    var snapshot: PurchaseSnapshot? = null
    /**
     * Every PurchaseRequest built here carries this value. refreshPurchases writes state only when
     * the request's version still equals it.
     */
    var stateVersion = 0
    val productDetailsCache = ProductDetailsCache()
    /**
     * Maps each user id, uid and version to its running refresh so that callers share it. Read and
     * write it only while holding lock.
     */
    val pendingRequests = LinkedHashMap<RequestKey, AsyncResult<PurchaseSummary>>()
    val lock = Any()

    /**
     * Used when billing reports the item as already owned. It waits for a refresh for the
     * purchase's user, which runs syncPurchases and may finish the purchase. If the status is
     * still Checking after that, the purchase is finished as Pending.
     */
    suspend fun resumePurchase(purchase: PurchaseContext) {
        getOrCreateRequest(PurchaseRequest(purchase.user, stateVersion)).await()
        markPendingIfChecking(purchase)
    }

    suspend fun startPurchase(
        activity: Activity,
        period: BillingPeriod,
        source: String?,
        placement: String?,
    ): PurchaseOutcome {
        val user = UserSession.current()
        val pending = pendingPurchase
        // Refuses a second purchase for the same user, and any purchase while a billing flow is
        // processing. A context pending for another user with processing false does not block, and
        // createPurchaseContext then replaces it.
        if (pending != null && (pending.user.uid == user.uid || isProcessing())) {
            return PurchaseOutcome.Failed
        }
        // The period needs cached details, a configured product id and a place in the enabled
        // periods. If any of these is missing, the purchase fails before any state is created.
        val details = productDetailsCache.get(productTypes).details[period]
        val productId = productTypes[period]
        val isAllowed: Boolean =
            period in ResultUtils.enabledPeriods(connectionState.value, featureState.value, activeSkusProvider.invoke())
        if (details == null || productId == null || !isAllowed) {
            return failPurchase(user, period, productId, source, placement)
        }

        val purchase = createPurchaseContext(user, productId, period, source, placement, details)
        // The billing flow runs in the app scope rather than in the caller's coroutine. The caller
        // only waits for purchase.result, which finishPurchase completes.
        CoroutineLauncher.launch(
            scope, null, null,
            GuardedBlock(BillingFlowBlock(this, activity, purchase, details, null, 0), this, purchase, null, 21), 3
        )
        return purchase.result.await()
    }

    suspend fun startSubscriptionPurchase(
        activity: Activity,
        productId: String,
        source: String?,
        placement: String?,
    ): PurchaseOutcome {
        val user = UserSession.current()
        val pending = pendingPurchase
        if (pending != null && (pending.user.uid == user.uid || isProcessing())) {
            return PurchaseOutcome.Failed
        }
        // Looks the product up by id, first in the cache and then through the gateway. The period
        // stays null when productId is not one of the configured productTypes values.
        val details = queryProductDetails(productId)
            ?: return failPurchase(user, null, productId, source, placement)
        val period = productTypes.entries.firstOrNull { it.value == productId }?.key

        val purchase = createPurchaseContext(user, productId, period, source, placement, details)
        CoroutineLauncher.launch(
            scope, null, null,
            GuardedBlock(BillingFlowBlock(this, activity, purchase, details, null, 1), this, purchase, null, 21), 3
        )
        return purchase.result.await()
    }

    /**
     * Builds a new request each time, from the current session and stateVersion.
     */
    suspend fun getCurrentSnapshot(): PurchaseRequest {
        val user = UserSession.current()
        return PurchaseRequest(user, stateVersion)
    }

    /**
     * Emits a standalone Failed event with a fresh id, and an empty product id when none is known.
     * Nothing is emitted while another purchase is pending, so that purchase's status is not
     * overwritten.
     */
    fun failPurchase(
        user: ResolvedUser,
        period: BillingPeriod?,
        productId: String?,
        source: String?,
        placement: String?,
    ): PurchaseOutcome {
        if (pendingPurchase != null) return PurchaseOutcome.Failed
        val errorEvent = PurchaseStatusEvent(
            IdGenerator.newId(), user.uid, period, productId ?: "", PaymentStatus.Failed, null, source, placement
        )
        purchaseState.updateState(null, errorEvent)
        return PurchaseOutcome.Failed
    }

    /**
     * Completes a purchase. emitPurchaseState runs only when updateState is true. Otherwise the
     * visible status is cleared.
     */
    fun finishPurchase(purchase: PurchaseContext, outcome: PurchaseOutcome, updateState: Boolean) {
        val store = purchaseStoreHolder.store
        // Returns without doing anything for a context that is no longer the pending one.
        if (pendingPurchase !== purchase) return
        if (updateState) {
            val status = when (outcome) {
                PurchaseOutcome.Succeeded -> PaymentStatus.Succeeded
                PurchaseOutcome.Pending -> PaymentStatus.Pending
                PurchaseOutcome.Failed -> PaymentStatus.Failed
            }
            emitPurchaseState(purchase, status)
        } else {
            purchaseState.value = null
        }
        processingState.updateState(null, false)
        // A Pending outcome keeps pendingPurchase and the saved context, so a later refresh or
        // restore can still settle the purchase. The caller's result still completes with Pending.
        if (outcome != PurchaseOutcome.Pending) {
            pendingPurchase = null
            val saved = store.load()
            // The saved context is deleted only if it carries this purchase's id, so the saved
            // copy of another purchase survives.
            if (saved?.purchaseId == purchase.id) {
                StorageUtils.write(store.preferences.storage, "pendingGooglePurchaseContext", null)
            }
        }
        purchase.result.complete(outcome)
    }

    /**
     * A non-null errorCode replaces the stored error resource, and null keeps the old one. Any
     * status other than Succeeded or Pending, Checking included, finishes the purchase as Failed.
     */
    fun updatePurchaseState(state: PaymentStatus, errorCode: Int?) {
        val purchase = pendingPurchase ?: return
        purchase.errorRes = errorCode ?: purchase.errorRes
        val outcome = when (state) {
            PaymentStatus.Succeeded -> PurchaseOutcome.Succeeded
            PaymentStatus.Pending -> PurchaseOutcome.Pending
            else -> PurchaseOutcome.Failed
        }
        finishPurchase(purchase, outcome, true)
    }

    fun isProcessing(): Boolean = processingState.value

    /**
     * Returns false when no lifetime product is configured.
     */
    fun isLifetimePurchase(purchase: OwnedPurchase): Boolean {
        val productType = productTypes[BillingPeriod.LIFETIME] ?: return false
        return productType in purchase.products
    }

    /**
     * Compares both id and uid of the current session with the request's user. Refresh steps use
     * it to stop writing state after the user has changed.
     */
    suspend fun matchesSnapshot(request: PurchaseRequest): Boolean {
        val user = UserSession.current()
        return user.id == request.user.id && user.uid == request.user.uid
    }

    /**
     * True when any product of the purchase is in the set that EmptyMapHolder.set builds from the
     * non-lifetime product ids and DataSyncRepositoryKeys.donations. A purchase with no products
     * gives false.
     */
    fun isOwnedByOtherSku(purchase: OwnedPurchase): Boolean {
        for (productId in purchase.products) {
            val productTypes = productTypes.entries.filterNot { it.key == BillingPeriod.LIFETIME }.map { it.value }.toTypedArray()
            if (productId in EmptyMapHolder.set(productTypes.toSet(), DataSyncRepositoryKeys.donations)) return true
        }
        return false
    }

    /**
     * Turns every failure before launch into a LaunchResult: SERVICE_DISCONNECTED without a
     * client, and ERROR when the ProductDetails or the activity is missing.
     */
    suspend fun launchBillingFlow(activity: Activity?, purchase: PurchaseContext, details: ProductDetailsInfo) {
        val productId = purchase.productId
        val offerToken = details.offerToken
        val gateway = billingGateway
        val client: BillingClient? = gateway.connection.client()
        val result = if (client == null) {
            LaunchResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, null)
        } else {
            val productDetails: ProductDetails? = gateway.productDetailsLookup.invoke(productId)
            if (productDetails == null) {
                LaunchResult(BillingClient.BillingResponseCode.ERROR, null)
            } else if (activity == null) {
                LaunchResult(BillingClient.BillingResponseCode.ERROR, null)
            } else {
                // The flow always holds a single product, with the offer token taken from the
                // cached details.
                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails).setOfferToken(offerToken).build()
                        )
                    ).build()
                val billingResult: BillingResult = client.launchBillingFlow(activity, params)
                // Sub-response code 2: the user is not eligible for the offer.
                if (billingResult.onPurchasesUpdatedSubResponseCode == 2) {
                    AppLog.warn("PlayBillingGateway", "User ineligible for the offer: " + billingResult.debugMessage)
                }
                LaunchResult(billingResult.responseCode, billingResult.onPurchasesUpdatedSubResponseCode)
            }
        }

        // On OK the purchase stays in Checking. updatePurchaseState, syncPurchases or a refresh
        // settles it later.
        val code = result.responseCode
        if (code == BillingClient.BillingResponseCode.OK) return
        // ITEM_ALREADY_OWNED is handled by resumePurchase. Any other code fails the purchase.
        // Sub-response 1 gives the insufficient-funds message whatever the code.
        // BILLING_UNAVAILABLE without it gives the store-unavailable message. Other codes keep the
        // earlier errorRes.
        if (code != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            var errorResId: Int? = null
            val subCode = result.subResponseCode
            // Sub-response code 1: payment declined for insufficient funds.
            if (subCode == null || subCode != 1) {
                if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    errorResId = R.string.google_billing_error_store_unavailable
                }
            } else {
                errorResId = R.string.google_billing_error_insufficient_funds
            }
            if (errorResId != null) {
                purchase.errorRes = errorResId
            }
            finishPurchase(purchase, PurchaseOutcome.Failed, true)
            return
        }
        resumePurchase(purchase)
    }

    /**
     * Tries the cached details first, then a "subs" query, then an "inapp" query. A failed query
     * counts as empty, but cancellation is rethrown so the coroutine still stops.
     */
    suspend fun queryProductDetails(productId: String): ProductDetailsInfo? {
        val cached = productDetailsCache.get(productTypes).details.values.firstOrNull { it.productId == productId }
        if (cached != null) return cached
        val subscriptions: List<ProductDetailsInfo> = try {
            billingGateway.queryProductDetails("subs", listOf(productId))
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            emptyList()
        }
        if (subscriptions.isNotEmpty()) return subscriptions.firstOrNull()
        val inApp: List<ProductDetailsInfo> = try {
            billingGateway.queryProductDetails("inapp", listOf(productId))
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            emptyList()
        }
        return inApp.firstOrNull()
    }

    /**
     * Only the current pending purchase is changed, and only while its visible status is Checking.
     * A status that has already moved on is left alone.
     */
    fun markPendingIfChecking(purchase: PurchaseContext) {
        if (pendingPurchase !== purchase) return
        if (purchaseState.value?.status == PaymentStatus.Checking) {
            finishPurchase(purchase, PurchaseOutcome.Pending, true)
        }
    }

    /**
     * The error resource is attached only to Failed events. Other statuses carry a null code.
     */
    fun emitPurchaseState(purchase: PurchaseContext, status: PaymentStatus) {
        val code = if (status == PaymentStatus.Failed) purchase.errorRes else null
        purchaseState.updateState(
            null,
            PurchaseStatusEvent(
                purchase.id, purchase.user.uid, purchase.period, purchase.productId, status, code,
                purchase.source, purchase.placement
            )
        )
    }

    /**
     * The map is read under lock, but featureState is updated outside it. isRefreshing is true
     * while any shared request is still in the map.
     */
    fun updateHasPendingPurchases() {
        val hasPending = synchronized(lock) { pendingRequests.isNotEmpty() }
        val current = featureState.value
        featureState.updateState(null, current.copy(isRefreshing = hasPending))
    }

    /**
     * Connection errors are swallowed so that callers continue. Cancellation is still rethrown.
     */
    suspend fun reconnect() {
        try {
            billingGateway.connector.reconnect()
        } catch (err: Exception) {
            if (err is CancellationException) throw err
            // Connection failures are ignored here.
        }
    }

    /**
     * Becomes the single pending purchase and marks processing. The context is saved with price
     * and currency before Checking is emitted, so restorePurchase can rebuild it if the process is
     * lost.
     */
    fun createPurchaseContext(
        user: ResolvedUser,
        productId: String,
        period: BillingPeriod?,
        source: String?,
        placement: String?,
        details: ProductDetailsInfo,
    ): PurchaseContext {
        val purchaseId = IdGenerator.newId()
        val purchase = PurchaseContext(purchaseId, productId, period, source, placement, user, DataSyncRepository())
        pendingPurchase = purchase
        processingState.updateState(null, true)
        purchaseStoreHolder.store.save(
            SavedPurchaseContext(
                productId, period, source, placement, details.priceMicros, details.currencyCode, user.uid, purchaseId
            )
        )
        emitPurchaseState(purchase, PaymentStatus.Checking)
        return purchase
    }

    /**
     * Acts only on the pending purchase of the request's user. Verification results are keyed by
     * purchase token, and a missing owned purchase or missing result leaves the purchase
     * untouched.
     */
    suspend fun syncPurchases(request: PurchaseRequest, summary: PurchaseSummary) {
        val purchase = pendingPurchase ?: return
        if (purchase.user.uid != request.user.uid) return
        val owned = summary.purchases.firstOrNull { purchase.productId in it.products } ?: return
        val status = summary.verification[owned.purchaseToken] ?: return
        when (status.ordinal) {
            0 -> {
                // Ordinal 0 is settled only after this retry. A true result gives Succeeded, false
                // gives Pending, ordinal 1 gives Failed and ordinal 2 gives Pending.
                val confirmed = Retrier.DEFAULT.retry(3, 500L, RetryBlock(this, request, null, 9))
                finishPurchase(
                    purchase,
                    if (confirmed) PurchaseOutcome.Succeeded else PurchaseOutcome.Pending,
                    true
                )
            }

            1 -> finishPurchase(purchase, PurchaseOutcome.Failed, true)
            2 -> finishPurchase(purchase, PurchaseOutcome.Pending, true)
        }
    }

    /**
     * Rebuilds the pending purchase from the saved context. This happens only when nothing is
     * pending, the session still matches the request and the saved uid is the request's uid.
     */
    suspend fun restorePurchase(request: PurchaseRequest) {
        val store = purchaseStoreHolder.store
        if (pendingPurchase != null) return

        if (!matchesSnapshot(request)) return

        val saved = store.load() ?: return
        val existingId = saved.purchaseId
        val existingUserId = saved.userUid
        if (existingUserId != request.user.uid) return

        val purchaseId: String = existingId ?: IdGenerator.newId()

        val purchase = PurchaseContext(
            purchaseId,
            saved.productId,
            saved.period,
            saved.source,
            saved.placement,
            request.user,
            DataSyncRepository(),
        )
        pendingPurchase = purchase
        // A saved context without an id gets the new id written back, so finishPurchase's id check
        // can later delete it.
        if (existingId == null) {
            store.save(
                SavedPurchaseContext(
                    saved.productId, saved.period, saved.source, saved.placement, saved.priceMicros,
                    saved.currencyCode, existingUserId, purchaseId
                )
            )
        }
        emitPurchaseState(purchase, PaymentStatus.Pending)
    }

    /**
     * If the shared request is cancelled while this coroutine is still active, an empty summary is
     * returned instead of the exception. A reconnect follows in both cases.
     */
    suspend fun getPurchaseStatus(): PurchaseStatusResponse {
        val summary = try {
            getOrCreateRequest(getCurrentSnapshot()).await()
        } catch (err: CancellationException) {
            if (!ResultUtils.isActive(coroutineContext)) throw err
            PurchaseSummary(false, false, 0, emptyList(), emptyMap())
        }
        reconnect()
        return PurchaseStatusResponse(
            summary.verifiedCount, summary.purchases.size, summary.subscriptionsVerified, summary.inAppVerified
        )
    }

    /**
     * Each call gets a new counter value in its snapshot and shows the catalog as loading before
     * the refresh body is launched.
     */
    fun beginRefresh() {
        val nextVersion = ++requestCounter
        val newSnapshot = PurchaseSnapshot(productTypes, nextVersion, stateVersion)
        snapshot = newSnapshot
        connectionState.updateState(null, GoogleCatalog(loading = true))
        CoroutineLauncher.launch(scope, null, null, RefreshBody(this, newSnapshot, null), 3)
    }

    /**
     * Restores a saved purchase first. The pending purchase is used only when it belongs to the
     * request's user and no billing flow is processing, which is the restored case.
     */
    suspend fun refreshPurchases(request: PurchaseRequest): PurchaseSummary {
        restorePurchase(request)
        var pending = pendingPurchase
        if (pending == null || isProcessing() || pending.user.uid != request.user.uid) {
            pending = null
        }

        var subscriptions: List<OwnedPurchase> = emptyList()
        val subscriptionsLoaded = try {
            subscriptions = billingGateway.queryPurchases("subs")
            true
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            false
        }
        val ownedSubscriptions = if (subscriptionsLoaded) subscriptions.filter { isOwnedByOtherSku(it) } else emptyList()
        // Verification is skipped when the query failed or the user changed. A skipped report
        // counts as passed for subscriptionsVerified, as long as the query loaded.
        val subscriptionReport: VerificationReport? =
            if (subscriptionsLoaded && matchesSnapshot(request)) {
                purchaseStoreHolder.verifyPurchases(ownedSubscriptions, request)
            } else {
                null
            }
        val subscriptionsVerified =
            subscriptionsLoaded && (subscriptionReport == null || !subscriptionReport.hasFailures)

        var inAppPurchases: List<OwnedPurchase> = emptyList()
        val inAppLoaded = try {
            inAppPurchases = billingGateway.queryPurchases("inapp")
            true
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            false
        }
        var inAppReport: VerificationReport? = null
        if (inAppLoaded) {
            // In-app purchases that are neither subscriptions nor the lifetime product go to the handler.
            try {
                queryHandler(inAppPurchases.filter { !isOwnedByOtherSku(it) && !isLifetimePurchase(it) })
            } catch (err: CancellationException) {
                throw err
            } catch (err: Exception) {
                // A failing handler does not stop the refresh.
            }
            // Lifetime purchases are verified only after subscription verification has passed and
            // the user is unchanged.
            if (subscriptionsVerified && matchesSnapshot(request)) {
                inAppReport = purchaseStoreHolder.verifyPurchases(inAppPurchases.filter { isLifetimePurchase(it) }, request)
            }
        }

        // A request for a changed user or an old version writes no state, but its summary is still
        // returned.
        if (matchesSnapshot(request) && request.version == stateVersion) {
            if (pending != null) {
                val productId = pending.productId
                // The purchase is failed silently only when both lists loaded and neither contains
                // its product, so a query error cannot fail it.
                if (subscriptionsLoaded && inAppLoaded) {
                    // The purchase in progress is gone from both lists.
                    if (subscriptions.none { productId in it.products } &&
                        inAppPurchases.none { productId in it.products }
                    ) {
                        finishPurchase(pending, PurchaseOutcome.Failed, false)
                    }
                }
            }
            // For a list that failed to load, the earlier flag is kept. The pending flag is also
            // kept from before when a query failed. For example, subscriptions failing with
            // hasPendingPurchase already true stays true.
            val current = featureState.value
            val hasSubscription = subscriptionsLoaded &&
                subscriptions.any { it.state == PurchaseState.PURCHASED && isOwnedByOtherSku(it) }
            val hasLifetime = inAppLoaded &&
                inAppPurchases.any { it.state == PurchaseState.PURCHASED && isLifetimePurchase(it) }
            val subscriptionPending = subscriptionsLoaded && (
                subscriptions.any { it.state == PurchaseState.PENDING && isOwnedByOtherSku(it) } ||
                    subscriptionReport?.results?.values?.contains(VerificationResult.PendingVerification) == true
                )
            // A lifetime purchase also counts as pending when subscription verification failed,
            // because its own verification was skipped.
            val lifetimePending = inAppLoaded && (
                inAppPurchases.any { it.state == PurchaseState.PENDING && isLifetimePurchase(it) } ||
                    inAppReport?.results?.values?.contains(VerificationResult.PendingVerification) == true ||
                    (!subscriptionsVerified && inAppPurchases.any { isLifetimePurchase(it) })
                )
            featureState.updateState(
                null,
                FeatureState(
                    current.isRefreshing,
                    subscriptionsLoaded,
                    inAppLoaded,
                    if (subscriptionsLoaded) hasSubscription else current.hasSubscription,
                    if (inAppLoaded) hasLifetime else current.hasLifetime,
                    subscriptionPending || lifetimePending ||
                        ((!subscriptionsLoaded || !inAppLoaded) && current.hasPendingPurchase)
                )
            )
        }

        // A reconnect follows only when at least one purchase was verified.
        val verifiedCount = (subscriptionReport?.verifiedCount ?: 0) + (inAppReport?.verifiedCount ?: 0)
        if (verifiedCount > 0) {
            reconnect()
        }

        // The summary lists lifetime in-app purchases and subscriptions from the configured set.
        // It merges both reports' results, and syncPurchases gets it before it is returned.
        val inAppVerified = inAppLoaded && subscriptionsVerified && (inAppReport == null || !inAppReport.hasFailures)
        val validPurchases = inAppPurchases.filter { isLifetimePurchase(it) } + ownedSubscriptions
        val verificationResults =
            (subscriptionReport?.results ?: emptyMap()) + (inAppReport?.results ?: emptyMap())
        val summary = PurchaseSummary(subscriptionsVerified, inAppVerified, verifiedCount, validPurchases, verificationResults)
        syncPurchases(request, summary)
        return summary
    }

    /**
     * Requests with the same user id, uid and version share one running refresh. A finished
     * refresh is replaced by a new one. updateHasPendingPurchases runs inside synchronized(lock),
     * which is reentrant, so its own lock call does not block.
     */
    fun getOrCreateRequest(request: PurchaseRequest): AsyncResult<PurchaseSummary> {
        val key = RequestKey(request.user.id, request.user.uid, request.version)
        return synchronized(lock) {
            val existing = pendingRequests[key]
            if (existing != null && existing.isActive) return@synchronized existing

            val deferredRequest = CoroutineLauncher.async(
                scope, null, null, SuspendLambdaDispatch(this@PurchaseManager, request, null, 21), 3
            ) as AsyncResult<PurchaseSummary>
            pendingRequests[key] = deferredRequest
            deferredRequest.onCompletion(HandlerBody(this@PurchaseManager, key, deferredRequest, 18))
            updateHasPendingPurchases()
            deferredRequest
        }
    }
}
