/*
 * Manages Play Billing for the one-time products (donations and early access) and hands
 * subscription plans to a PurchaseManager built from the same gateway. configure and connect
 * create and start a BillingClient kept in billingConnection, whose fields are read and written
 * under billingConnection.lock. Each new client and each disconnect increments connectionId, and
 * the id current at that moment is passed to that client's listeners. Purchases come back from the
 * PurchaseManager through processPurchases, are verified and then unlocked or consumed, and each
 * outcome is posted to a MainThreadValue channel and sent to Analytics. productDetails, keyed by
 * product ID, is the shared price source that priceOf reads and that updateConfig clears.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.parse.ParseException

import java.math.BigDecimal
import java.util.LinkedHashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

import fenbenor.me.core.AppError
import fenbenor.me.core.BillingLibraryError
import fenbenor.me.core.PurchaseFlowError

class InAppManager(
    val context: Context,
    val storage: SharedDataStore,
    val connector: CoverABTest,
    val clock: Stories,
    remoteConfig: RemoteConfigManager,
    val analytics: StoryNavigator,
    val flags: PremiumStatusManager,
) : BannerPresenter {

    /**
     * Receives a PurchaseFlowError on every reported failure and null from clearErrors; values are
     * posted on the main thread.
     */
    override val errors = MainThreadValue<Any?>()
    /**
     * Gets the stored EarlyAccessRequest once an early access purchase has been verified.
     */
    override val earlyAccessChannel = MainThreadValue<Any?>()
    /**
     * Gets the DonationRequest parsed from the "donateRequest" preference after a verified
     * donation.
     */
    val donateChannel = MainThreadValue<Any?>()
    val purchases = MainThreadValue<Any?>()

    /**
     * The same object as purchases, not a copy, so observers of either name see the same values.
     */
    val purchaseUpdates = purchases

    /**
     * Holds the client, connectionId and pendingCallbacks; all three are only touched inside
     * synchronized(billingConnection.lock).
     */
    internal val billingConnection = BillingConnector()
    /**
     * With a SupervisorJob, a failing task does not cancel the other tasks in this scope; uncaught
     * exceptions go to InAppExceptionHandler.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + InAppExceptionHandler(this))
    /**
     * Cleared whenever the plan overrides change, and passed to BillingRepository as a lambda so
     * the repository always reads the current map.
     */
    override val productDetails = LinkedHashMap<String, ProductDetails>()
    private val purchaseProcessor = PlayBillingGateway(billingConnection, ProductDetailsLookup(0, this), ProductDetailsLookup(1, this), storage, flags)
    /**
     * The SKU lambdas are read on each call, so later updateConfig changes are seen; purchases are
     * turned into a Set before processPurchases, which drops duplicate records.
     */
    internal val subscriptionManager = PurchaseManager(
        purchaseProcessor,
        BillingRepository(purchaseProcessor, ResourceHolder2(storage), { productDetails }),
        scope,
        { monthSku != null },
        { weekSku != null },
        { processPurchases(it.toSet()) },
    )
    /**
     * These vals have no initializer, so init must assign all four from subscriptionManager;
     * eventState mirrors featureState.
     */
    override val productState: StateStream
    override val statusState: StateStream
    override val errorState: StateStream
    override val eventState: StateStream

    /**
     * The SKU fields are written only by updateConfig; each is null when its key is missing from
     * the config.
     */
    override var monthSku: String? = null
        private set
    override var weekSku: String? = null
        private set
    override var weekTrialSku: String? = null
        private set
    override var earlyAccessSku: String? = null
        private set
    private var yearSku: String? = null

    /**
     * While this is set, startPurchase throws; disconnect resumes it with null if it is still
     * active and then clears it.
     */
    private var purchaseFlow: CancellableContinuation<Any?>? = null

    /**
     * Property initializers and init blocks run in source order, so subscriptionManager already
     * exists here, but donationProducts below does not yet.
     */
    init {
        productState = subscriptionManager.productState
        statusState = subscriptionManager.statusState
        errorState = subscriptionManager.errorState
        eventState = subscriptionManager.featureState
        scope.launch(block = InAppStartupTask(this, null, 0))
        scope.launch(block = InAppStartupTask(this, null, 1))
    }

    /**
     * Donation product IDs, listed from largest to smallest; donationIds is what purchases are
     * matched against.
     */
    val donationProducts: List<DonationProduct> = listOf(
        DonationProduct("donation_5000"),
        DonationProduct("donation_500"),
        DonationProduct("donation_50"),
    )
    val donationIds: List<String> = donationProducts.map { it.productId }
    val pendingPurchases: MutableList<String> = ArrayList()

    /** The purchase whose checking overlay was shown, so that it shows once (StateCollector). */
    var checkingPurchaseId: String? = null

    /** Requests for the product details that wait until a plan other than lifetime has loaded (StateCollector). */
    val pendingRequests: MutableList<(Map<String, ProductDetails>) -> Unit> = ArrayList()

    /** True once the plans' product details are loaded; MainActivity's offer waits for it. */
    val productsReady = androidx.lifecycle.MutableLiveData(false)

    /**
     * Applies the config first, then reuses an existing client, reconnecting only when it is
     * DISCONNECTED, or builds a new one. A client that is still CONNECTING or already CONNECTED is
     * left alone.
     */
    override fun configure(config: JSONObject) {
        updateConfig(config)

        val client: BillingClient?
        synchronized(billingConnection.lock) {
            client = billingConnection.billingClient
        }
        if (client != null) {
            // 0 == BillingClient.ConnectionState.DISCONNECTED
            if (client.connectionState == 0) {
                connect()
            }
        } else {
            // Pending purchases are enabled for one-time products only, which means donations and
            // early access can arrive in the PENDING state handled in handlePurchase.
            val enablePendingPurchases = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()

            var connectionId: Int
            // The increment and the read happen under one lock, so the listener gets exactly the
            // id of this client generation.
            synchronized(billingConnection.lock) {
                billingConnection.connectionId++
                connectionId = billingConnection.connectionId
            }

            val builder = BillingClient.newBuilder(context)
                .enablePendingPurchases(enablePendingPurchases)
                .setListener(PurchaseUpdateListener(connectionId, this))
            val billingClient = builder.build()

            // The client is published before connect(), because connect reads it back from
            // billingConnection and returns early when it is null.
            synchronized(billingConnection.lock) {
                billingConnection.billingClient = billingClient
            }
            connect()
        }
    }

    /**
     * The client and pending callbacks are taken out under the lock, and then the connection is
     * ended and the callbacks are run after the lock is released. The list is copied before it is
     * cleared, so the loop sees every callback.
     */
    override fun disconnect() {
        val billingClient: BillingClient?
        val callbacks: List<() -> Unit>
        synchronized(billingConnection.lock) {
            billingConnection.connectionId++
            billingClient = billingConnection.billingClient
            billingConnection.billingClient = null
            callbacks = billingConnection.pendingCallbacks.toList()
            billingConnection.pendingCallbacks.clear()
        }

        billingClient?.endConnection()

        for (callback in callbacks) {
            callback.invoke()
        }

        subscriptionManager.stateVersion++
        val requests = synchronized(subscriptionManager.lock) {
            subscriptionManager.pendingRequests.values.toList()
        }
        for (request in requests) {
            request.cancel(null)
        }

        // A purchase left showing Checking is moved back to Pending and the processing flag is
        // cleared, because no further billing callbacks will arrive on this client.
        val pending = subscriptionManager.pendingPurchase
        if (pending != null) {
            subscriptionManager.processingState.value = false
            val current = subscriptionManager.purchaseState.value
            if (current?.status == PaymentStatus.Checking) {
                subscriptionManager.emitPurchaseState(pending, PaymentStatus.Pending)
            }
        }

        // a still running purchase flow is released with a null result
        purchaseFlow?.takeIf { it.isActive }?.resume(null)
        purchaseFlow = null
    }

    /**
     * Before configure has built a client, connect returns at once, so the call does nothing.
     */
    override fun refresh() {
        val client = billingConnection.getReadyClient()
        if (client != null) {
            subscriptionManager.beginRefresh()
        } else {
            connect()
        }
    }

    /**
     * Launches on the PurchaseManager's own scope, marked as a manual refresh, whether or not a
     * client is ready.
     */
    override fun refreshProducts() {
        val source = RefreshSource.Manual
        val manager = subscriptionManager
        manager.scope.launch(block = PurchaseRefreshTask(manager, source, null, 13))
    }

    override suspend fun fetchBillingConfig(): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        val params = GetBillingConfigParams.newBuilder().build()
        val client = billingConnection.getReadyClient()
        if (client != null) {
            // Resumes with the billing config (its country code tells the region), null when
            // Play gives none. With no ready client it resumes with null.
            client.getBillingConfigAsync(params) { result, config ->
                continuation.resume(config)
            }
        } else {
            continuation.resume(null)
        }
    }

    /**
     * Example: {"week":"week_sale","month":"m1"} sets weekSku to week_sale but gives only MONTH an
     * override, because week_sale is in saleSkus. planOverrides is then {MONTH=m1}.
     */
    override fun updateConfig(config: JSONObject) {
        weekSku = config.getStringOrNull("week")
        monthSku = config.getStringOrNull("month")
        yearSku = config.getStringOrNull("year")
        weekTrialSku = config.getStringOrNull("week_trial")
        earlyAccessSku = config.getStringOrNull("early_access")

        val sub = subscriptionManager
        val planOverrides = LinkedHashMap<BillingPeriod, String>()
        BillingPeriod.values().forEach { period ->
            // resolve sku
            val sku = when (period) {
                BillingPeriod.WEEK -> config.getStringOrNull("week")
                BillingPeriod.MONTH -> config.getStringOrNull("month")
                BillingPeriod.YEAR -> config.getStringOrNull("year")
                BillingPeriod.LIFETIME -> config.getStringOrNull("lifetime")
            }

            // Blank SKUs and those in saleSkus get no override, so that period keeps its
            // default product.
            if (sku != null && !sku.isBlank() && sku !in saleSkus) {
                planOverrides[period] = sku
            }
        }

        // Map equality ignores insertion order, so calling this again with the same config keeps
        // the loaded plans and their cache.
        if (planOverrides != sub.productTypes) {
            sub.productTypes = planOverrides
            val cache = sub.productDetailsCache
            cache.result = null
            cache.error = null
            cache.isLoaded = false
            cache.isLoading = false
            sub.cachedPlans = null
            sub.plansState.value = PlanListState(true, 6)
            productDetails.clear()
            // Without a ready client, the reload waits for the next refresh or connection.
            if (billingConnection.getReadyClient() != null) {
                subscriptionManager.beginRefresh()
            }
        }
    }

    /** MainActivity's names for configure, updateConfig, disconnect and refresh. */
    fun initializeConnections(productIds: JSONObject) = configure(productIds)

    fun updateProductIds(productIds: JSONObject) = updateConfig(productIds)

    fun closeConnections() = disconnect()

    fun refreshPurchases() = refresh()

    /**
     * Returns without action when there is no client or when it is already ready; otherwise it
     * starts the connection with a listener that holds the current connectionId.
     */
    fun connect() {
        AppLogger.debug("InAppManager", "connectToPlayBillingService")

        val billingClient: BillingClient?
        synchronized(billingConnection.lock) {
            billingClient = billingConnection.billingClient
        }

        if (billingClient == null || billingClient.isReady) {
            return
        }

        val connectionId = billingConnection.getConnectionId()
        billingClient.startConnection(BillingStartListener(connectionId, this, 4))
    }

    /**
     * Any response code other than 1 (BillingResponseCode.USER_CANCELED) posts an error, and a
     * failure event is sent to Analytics in every case.
     */
    fun onPurchaseResult(result: BillingResult, sku: String?) {
        if (result.responseCode != 1) {
            val error = PurchaseFlowError(
                null,
                "Purchase of $sku failed with result: ${result.responseCode}",
            )
            errors.postValueOnMain(error)
            AppLogger.warn("InAppManager", error)
        }

        // For a successful early access result, the message tells whether the stored early access
        // request was missing; any other result uses Play's debug message.
        val message = if (result.responseCode == 0 && sku == earlyAccessSku) {
            if (getLastEarlyAccessEpisode() == null) {
                "Early Access Extras is null"
            } else {
                "result is success, unknown state"
            }
        } else {
            result.debugMessage
        }

        val info = priceOf(sku)
        // Micros are turned into units: 4990000 / 1000000 gives "4.99". Dividing by a power of ten
        // always ends, so the division cannot throw, and an unknown SKU gives "0".
        val amountKey = BigDecimal.valueOf(info.amount)
            .divide(BigDecimal.valueOf(1000000L))
            .toString()
        Analytics.send(PurchaseFailedEvent(sku, amountKey, message))
    }

    /**
     * A ParseException, whether direct or as the cause of an AppError, goes to reportParseFailure;
     * every other error is reported here in the same way. A null message is sent as an empty
     * string.
     */
    fun reportFailure(error: Exception, sku: String) {
        var cause: ParseException? = null
        if (error is ParseException) {
            cause = error
        } else if (error is AppError) {
            val inner = error.cause
            if (inner is ParseException) {
                cause = inner
            }
        }

        if (cause != null) {
            reportParseFailure(cause, sku)
            return
        }

        val appError = PurchaseFlowError(error, "Purchase of $sku failed. Reason: ${error.message}")
        errors.postValueOnMain(appError)
        AppLogger.warn("InAppManager", appError)

        val msg = error.message ?: ""
        val info = priceOf(sku)
        val amountKey = BigDecimal.valueOf(info.amount)
            .divide(BigDecimal.valueOf(1000000L))
            .toString()
        Analytics.send(PurchaseFailedEvent(sku, amountKey, msg))
    }

    fun reportParseFailure(error: ParseException, sku: String) {
        val appError = PurchaseFlowError(error, "Purchase of $sku failed. Reason: ${error.message}")
        errors.postValueOnMain(appError)
        AppLogger.warn("InAppManager", appError)

        val msg = error.message ?: ""
        val info = priceOf(sku)
        val amountKey = BigDecimal.valueOf(info.amount)
            .divide(BigDecimal.valueOf(1000000L))
            .toString()
        Analytics.send(PurchaseFailedEvent(sku, amountKey, msg))
    }

    /**
     * Only the first donation record and the first early access record in the set's order are
     * handled, with donations first; any other matching records are ignored.
     */
    suspend fun processPurchases(purchases: Set<PurchaseRecord>) {
        AppLogger.debug("InAppManager", "processPurchases called - inapps")

        val donation = purchases.firstOrNull { purchase ->
            purchase.products.any { sku -> sku in donationIds }
        }
        if (donation != null) {
            handlePurchase(donation, PurchaseType.Donates)
        }

        val earlyAccess = purchases.firstOrNull { purchase ->
            purchase.products.any { sku -> sku == earlyAccessSku }
        }
        if (earlyAccess != null) {
            handlePurchase(earlyAccess, PurchaseType.EarlyAccess)
        }
    }

    /**
     * Returns Unit at once for null and for purchases that are not PURCHASED; a PENDING purchase
     * only logs a warning for each SKU. A verified purchase suspends until the unlock or consume
     * callback resumes it, and only then runs the per-SKU loop below.
     */
    suspend fun handlePurchase(purchase: PurchaseRecord?, type: PurchaseType): Any? {
        if (purchase == null) {
            return Unit
        }
        if (purchase.state != Purchase.PurchaseState.PURCHASED) {
            if (purchase.state == Purchase.PurchaseState.PENDING) {
                for (sku in purchase.products) {
                    val error = BillingLibraryError(
                        null,
                        "Received pending purchase of SKU: $sku",
                    )
                    AppLogger.warn("InAppManager", error)
                }
            }
            return Unit
        }

        val verification = purchaseProcessor.verify(purchase)
        when (verification) {
            is VerifiedResult -> {
                when (type) {
                    PurchaseType.EarlyAccess -> {
                        val access = getLastEarlyAccessEpisode()
                        if (access != null) {
                            suspendCancellableCoroutine<Unit> { continuation ->
                                EarlyAccessService.unlock(
                                    access.storyId,
                                    EarlyAccessUnlockCallback(access, this, purchase, continuation),
                                )
                            }
                        }
                    }

                    PurchaseType.Donates -> {
                        val donateRequest = storage.prefs.getString("donateRequest", null)
                        if (donateRequest != null) {
                            val params = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.token)
                                .build()
                            suspendCancellableCoroutine<Unit> { continuation ->
                                billingConnection.getReadyClient()?.consumeAsync(
                                    params,
                                    DonationConsumeListener(purchase, this, continuation, 29),
                                )
                            }
                        }
                    }
                }
            }

            is InvalidResult -> {
                // An invalid receipt is consumed and reported as "invalid_receipt" for each of its
                // SKUs, and the per-SKU loop is skipped.
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.token)
                    .build()
                billingConnection.getReadyClient()?.consumeAsync(params, InvalidPurchaseConsumeListener(purchase, this))
                for (sku in purchase.products) {
                    reportFailure(AppError(null, "invalid_receipt"), sku)
                }
                return Unit
            }

            is FailedResult -> {
                for (sku in purchase.products) {
                    reportFailure(verification.error, sku)
                }
                return Unit
            }
        }

        // Clears the content type that startPurchase set to "cover" before any reporting is done.
        for (sku in purchase.products) {
            val info = priceOf(sku)
            val userId = storage.userId
            storage.setContentType(null)

            // Early access purchases take their story from the stored early access request; all
            // others take it from the current-story preference.
            val storyId = if (sku == earlyAccessSku) {
                getLastEarlyAccessEpisode()?.storyId
            } else {
                storage.prefs.getString("currentStoryIdForSubscriptionKey", null)
            }

            if (sku == earlyAccessSku) {
                val access = getLastEarlyAccessEpisode()
                if (access != null) {
                    earlyAccessChannel.postValueOnMain(access)
                    scope.launch(block = EarlyAccessPurchaseTask(this, access, sku, info, userId, null, 11))
                }
            } else if (sku in donationIds) {
                val donateRequest = storage.prefs.getString("donateRequest", null)
                // stored as "storyId:episodeId:episodeIndex"
                val request = if (donateRequest != null) {
                    // Example: "s1:e7:3" gives parts[0] = "s1", parts[1] = "e7" and the last part
                    // parsed to 3. A value with fewer than two parts or a non-numeric last part
                    // throws.
                    val parts = donateRequest.split(":")
                    DonationRequest(
                        parts.first(),
                        Integer.parseInt(parts.last()),
                        parts[1],
                    )
                } else {
                    null
                }
                if (request != null) {
                    donateChannel.postValueOnMain(request)
                    Analytics.send(
                        DonationEvent(
                            sku,
                            info,
                            "end of episode",
                            request.storyId,
                            request.episodeId,
                            request.episodeIndex,
                        ),
                    )
                }
                // Cleared after every donation SKU, whether or not a request was stored.
                storage.prefs.writeString("donateRequest", null)
            }

            // Without a user ID, the purchase is not reported to the backend task.
            if (userId != null) {
                scope.launch(block = PurchaseReportTask(purchase, sku, userId, storyId, this, null))
            }

            // Cleared last, because the branches above read the request again for this same SKU.
            if (sku == earlyAccessSku) {
                storage.setLastEarlyAccessEpisodeRequest(null, null)
            }
        }

        return Unit
    }

    /**
     * Returns null when nothing is stored. Otherwise "abc:12" gives ("abc", 12); a value with no
     * colon uses the whole string for both parts, so it must be numeric.
     */
    fun getLastEarlyAccessEpisode(): EarlyAccessRequest? {
        val data = storage.prefs.getString("lastEarlyAccessEpisodeRequest", null) ?: return null
        val parts = data.split(":")
        return EarlyAccessRequest(
            parts.first(),
            Integer.parseInt(parts.last()),
        )
    }

    override fun clearErrors() {
        errors.postValueOnMain(null)
    }

    /**
     * The subscription entry points below forward directly to subscriptionManager.
     */
    override suspend fun launchPurchase(
        activity: Activity,
        sku: String,
        storyId: String,
        placement: String,
    ) {
        subscriptionManager.startSubscriptionPurchase(activity, sku, storyId, placement)
    }

    override suspend fun loadStories(): Any? {
        return subscriptionManager.loadStories()
    }

    override suspend fun purchaseProduct(
        activity: Activity,
        period: BillingPeriod,
        storyId: String,
        placement: String,
    ): Any? {
        return subscriptionManager.startPurchase(activity, period, storyId, placement)
    }

    /**
     * Throws IllegalStateException when no early access SKU is set, when a flow is already running
     * or when no client exists. Otherwise it only records the request and content type that
     * handlePurchase later reads and clears.
     */
    override fun startPurchase(productId: Int, storyId: String?) {
        val lastEarlyAccessSku = earlyAccessSku
        if (lastEarlyAccessSku == null) {
            error("early access sku is not set")
        }

        if (purchaseFlow != null) {
            error("already have purchase flow that is active")
        }

        val client: BillingClient?
        synchronized(billingConnection.lock) {
            client = billingConnection.billingClient
        }
        if (client == null) {
            error("play store billing client is not initialized")
        }

        storage.setLastEarlyAccessEpisodeRequest(productId, storyId)
        storage.setContentType("cover")
    }

    /**
     * This default is one of saleSkus, so updateConfig never uses it as a plan override.
     */
    override val defaultSku: String
        get() = "month_sale"

    /**
     * An unknown SKU gives (0, false, ""). Subscriptions take the first pricing phase of the first
     * offer, so a trial or intro phase comes before the base price. The !! throws if the product
     * has no offer of the matching kind.
     */
    fun priceOf(sku: String?): PriceInfo {
        val details = productDetails[sku]
        if (details == null) {
            return PriceInfo(0L, false, "")
        }

        val isSubscription = details.productType == "subs"
        var amount: Long
        var currency: String
        if (isSubscription) {
            val offers = details.subscriptionOfferDetails!!
            val phase = offers.first().pricingPhases.pricingPhaseList.first()
            amount = phase.priceAmountMicros
            currency = phase.priceCurrencyCode
        } else {
            val oneTime = details.oneTimePurchaseOfferDetails!!
            amount = oneTime.priceAmountMicros
            currency = oneTime.priceCurrencyCode
        }

        return PriceInfo(amount, isSubscription, currency)
    }

    companion object {
        /**
         * SKUs in this set are never used as plan overrides in updateConfig.
         */
        val saleSkus = setOf(
            "month_300", "week_sale", "month_sale", "month_test",
        )
    }
}

/** MainActivity's name for the Play billing manager. */
typealias GoogleInAppManager = InAppManager
