/*
 * Tracks a YooKassa payment until the backend confirms it and publishes the result as status, busy
 * and pending-event state flows. On app start, or on an explicit startStatusCheck call, it
 * launches one coroutine that waits for processing through the repository, sends analytics, clears
 * the stored payment id and sets the final status. After that it either refreshes premium status
 * or records the product in story progress. Stored ids in preferenceStore, paymentJob and
 * statusFlow are shared by every entry point. Each path checks currentPaymentId again after
 * suspending, so results for a payment that was reset or replaced are dropped.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.parse.ParseObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.AccountSession

class YookassaCompletePaymentUseCase(
    private val paymentRepository: PaymentRepository2,
    private val premiumStatusManager: PremiumStatusManager,
    private val storyNavigator: StoryNavigator,
    val preferenceStore: SharedDataStore
) : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs
     * state updates on the main thread without a redispatch when already there.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val statusFlow = MutableStateFlow(PaymentStatus.Pending)
    val status: StateFlow<PaymentStatus> = statusFlow.asStateFlow()

    val busyFlow = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyFlow.asStateFlow()

    /**
     * Only onPaymentEvent sets this, and only for the current payment id; while it is non-null,
     * onAppForegrounded does not start a check.
     */
    private val pendingEventFlow = MutableStateFlow<PaymentEvent?>(null)
    val pendingEvent: StateFlow<PaymentEvent?> = pendingEventFlow.asStateFlow()

    /**
     * While this job is active, startStatusCheck returns it instead of launching another, and
     * onPaymentFailed and resetToPending do nothing.
     */
    private var paymentJob: Job? = null
    var retryJob: Job? = null
    var pendingPayment: OnboardingOwner? = null
    var pendingPaymentId: String? = null

    private val showStatusAction: () -> Unit = { storyNavigator.showYooKassaPaymentStatus() }

    // Clears the upgrade payment stored for the given account, or the plain payment id when none is given.
    fun storePaymentId(paymentId: String?) {
        if (paymentId != null) {
            preferenceStore.saveUpgradePayment(paymentId, null)
        } else {
            preferenceStore.prefs.setPreference("paymentID", null)
        }
    }

    fun startStatusCheck(): Job? {
        if (paymentJob?.isActive == true) {
            return paymentJob
        }
        // This is the current account key, but only when an upgrade payment entry exists for that
        // account.
        val upgradeKey =
            AccountSession.currentOwner()?.key?.takeIf { account ->
                preferenceStore.getUpgradePayment(account) != null
            }
        val currentPaymentId = currentPaymentId()
        // An upgrade entry stored as an empty string makes currentPaymentId null while upgradeKey
        // is still set, so the status is reset to Pending and shown, unless retryJob is non-null.
        if (currentPaymentId == null) {
            if (upgradeKey != null) {
                if (retryJob == null) {
                    resetToPending()
                }
            }
            return null
        }
        // The job starts lazily so it is stored in paymentJob before its body runs; Main.immediate
        // could otherwise execute the body before the assignment.
        return scope.launch(start = CoroutineStart.LAZY) {
            completePayment(
                paymentId = currentPaymentId,
                upgradePaymentId = upgradeKey
            )
        }.also {
            paymentJob = it
            it.start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Returns early when nothing is stored, an event is already waiting, or pendingPaymentId
        // is set.
        if (currentPaymentId() == null || pendingEventFlow.value != null || pendingPaymentId != null) {
            return
        }
        startStatusCheck()
    }

    fun onPaymentFailed(paymentId: String?) {
        if (paymentJob?.isActive == true) {
            return
        }
        // The stored entry is cleared even when the failure belongs to another account; only the
        // status update is limited to that account.
        storePaymentId(paymentId)
        // For example, with current account key "A", a call with "B" clears B's entry and returns,
        // while a call with "A" or null marks the payment Failed.
        if (paymentId != null && paymentId != AccountSession.currentOwner()?.key) {
            return
        }
        statusFlow.value = PaymentStatus.Failed
        showStatusAction.invoke()
    }

    private fun resetToPending() {
        if (paymentJob?.isActive == true) return
        statusFlow.value = PaymentStatus.Pending
        showStatusAction.invoke()
    }

    fun onPaymentEvent(event: PaymentEvent) {
        // Events for any other payment id are dropped.
        if (currentPaymentId() != event.paymentId) return
        pendingEventFlow.value = event
    }

    fun reset() {
        pendingEventFlow.value = null
        pendingPayment = null
        pendingPaymentId = null
        // Cancelling throws CancellationException inside completePayment, which rethrows it, so
        // the cancelled run never writes a status.
        paymentJob?.cancel(null)
        paymentJob = null
        // A null argument clears only the plain "paymentID" preference; any upgrade entry stays
        // stored.
        storePaymentId(null)
        statusFlow.value = PaymentStatus.Pending
    }

    // Waits for the backend to process the payment, reports analytics and updates the status.
    private suspend fun completePayment(paymentId: String, upgradePaymentId: String?) {
        val isUpgrade = upgradePaymentId != null
        val duration = if (isUpgrade) {
            36500
        } else {
            preferenceStore.prefs.getInt("subscriptionDuration", 0)
        }
        val openPlace =
            if (isUpgrade) "upgrade tariff paywall" else preferenceStore.getLastPurchasePlace()

        try {
            // Polls up to 10 attempts; upgrades ignore tracking expiry. A result that is not a
            // ParseObject fails the cast and lands in the generic Exception handler.
            val accessUntil = paymentRepository.waitForPaymentProcessing(
                paymentId = paymentId,
                attempt = 0,
                maxAttempts = 10,
                ignoreExpiry = isUpgrade
            ) as ParseObject
            // reset() or a new payment may have changed the stored id while this was suspended,
            // and then the result is discarded.
            if (currentPaymentId() != paymentId) {
                return
            }

            // The presence of a subscription decides the payment type, whether a purchase record
            // is sent, and whether premium is refreshed or progress is updated.
            val hasAccess = accessUntil.has("subscription")
            val transactionData = accessUntil.get("transactionData") as? Map<*, *>
            // Analytics are sent only when the backend returned a transactionData map.
            if (transactionData != null) {
                val amountData = transactionData["amount"] as? Map<*, *>
                val productIdentifier =
                    if (isUpgrade) {
                        (transactionData["metadata"] as? Map<*, *>)?.get("subscription_plan") as? String
                    } else {
                        preferenceStore.prefs.getString("lastPurchaseProductID", null)
                    }
                val paymentType =
                    if (hasAccess) PaymentType.SUBSCRIPTION else PaymentType.IN_APP

                AbTestAnalytics.launchTrack(
                    SubscriptionAnalyticsEvent(
                        productIdentifier = productIdentifier,
                        currencyCode = amountData?.get("value").toString(),
                        price = amountData?.get("currency").toString(),
                        page = openPlace,
                        purchaseOrderNumber = paymentId,
                        subscriptionId = (accessUntil.get("subscription") as? ParseObject)?.objectId,
                        subscriptionName = preferenceStore.prefs.getString("currenrStoryNameKey", null),
                        storyId = preferenceStore.prefs.getString("currentStoryIdForSubscriptionKey", null),
                        ageRestriction = preferenceStore.prefs.getString("contentTypeKey", null),
                        paymentType = paymentType.code
                    )
                )

                if (hasAccess) {
                    AbTestAnalytics.launchTrack(
                        SubscriptionPurchaseRecord(
                            productIdentifier = productIdentifier,
                            currencyCode = amountData?.get("value").toString(),
                            price = amountData?.get("currency").toString(),
                            page = openPlace,
                            purchaseOrderNumber = paymentId,
                            subscriptionId = (accessUntil.get("subscription") as? ParseObject)?.objectId,
                            subscriptionName = preferenceStore.prefs.getString("currenrStoryNameKey", null),
                            storyId = preferenceStore.prefs.getString("currentStoryIdForSubscriptionKey", null),
                            ageRestriction = preferenceStore.prefs.getString("contentTypeKey", null),
                            subscriptionDuration = duration
                        )
                    )
                }
            }

            // The stored entry is cleared before the outcome is published, so a later foreground
            // check finds nothing to resume.
            storePaymentId(upgradePaymentId)
            val outcome =
                if (isUpgrade && hasAccess) {
                    // Set only when the current account's key equals the upgrade key; otherwise it
                    // becomes null.
                    pendingPayment = AccountSession.currentOwner()?.takeIf { account ->
                        account.key == upgradePaymentId
                    }
                    PaymentStatus.UpgradeSucceeded
                } else {
                    PaymentStatus.Succeeded
                }
            statusFlow.value = outcome
            if (hasAccess) {
                retryAfterDelay(isUpgrade)
            } else {
                showPaymentDialog()
            }
        } catch (error: CancellationException) {
            // Rethrowing keeps cancellation from being treated as a payment error.
            throw error
        } catch (error: YooKassaException) {
            if (currentPaymentId() != paymentId) {
                return
            }
            // An expired tracking window clears the entry and returns to Pending without
            // analytics. Other YooKassa errors are tracked, and only "ProcessInvoiceFailed" clears
            // the entry and sets Failed.
            if (error.message == "PaymentTrackingExpired") {
                storePaymentId(upgradePaymentId)
                statusFlow.value = PaymentStatus.Pending
            } else {
                val productId = preferenceStore.prefs.getString("lastPurchaseProductID", null)
                AbTestAnalytics.launchTrack(
                    AnalyticsEvent(productId.orEmpty(), "", error.message ?: "")
                )
                if (error.message == "ProcessInvoiceFailed") {
                    storePaymentId(upgradePaymentId)
                    statusFlow.value = PaymentStatus.Failed
                } else {
                    // The entry is kept here, so the next app start checks this payment again.
                    statusFlow.value = PaymentStatus.Pending
                }
            }
        } catch (error: Exception) {
            if (currentPaymentId() != paymentId) {
                return
            }
            // Any other error keeps the stored id; only a Checking status is moved back to
            // Pending.
            Logger3.logWarning("YookassaCompletePaymentUseCase", "Payment confirmation interrupted", error)
            if (statusFlow.value == PaymentStatus.Checking) {
                statusFlow.value = PaymentStatus.Pending
            }
        }
    }

    fun showPaymentDialog() {
        // Both preferences must be set: if either is missing, the !! throws a
        // NullPointerException.
        val storyId =
            preferenceStore.prefs.getString("currentStoryIdForSubscriptionKey", null)!!
        val productId = preferenceStore.prefs.getString("lastPurchaseProductID", null)!!
        val progress = StoryProgressUtils.getStoryProgress(storyId = storyId)

        // The product id is appended after the existing spent entries without checking whether it
        // is already there.
        val updatedFlag = mutableListOf<String>().apply {
            addAll(progress?.spent.orEmpty())
            add(productId)
        }
        // Without saved progress for the story, CoverSize.EMPTY is used as the base.
        val updatedDialogs = progress ?: CoverSize.EMPTY
        val encodedFlags = with(StoryProgressUtils) { updatedDialogs.copy(spent = updatedFlag).toProgressJson() }
        // Saves the encoded progress under the story id through AccountSession.updateMap.
        AccountSession.updateMap(
            linkedMapOf(storyId to JSONObject(encodedFlags))
        )

        val activity = storyNavigator.activity
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            // The dialog is refreshed only if it is currently shown under its tag and
            // the fragment manager is still alive.
            if (!supportFragmentManager.isDestroyed) {
                val dialog = supportFragmentManager
                    .findFragmentByTag("yookassa_payment_status") as? PaymentStatusDialog
                dialog?.refreshState()
            }
        }
    }

    // Retries up to 3 times with a 500 ms delay.
    private suspend fun retryAfterDelay(isFreeTrialUpgrade: Boolean) {
        Colors2.instance.retry(3, 500L) {
            premiumStatusManager.refreshPremiumStatus()
        }
    }

    // Prefers the upgrade payment of the current account; an empty one means there is none.
    fun currentPaymentId(): String? {
        // The plain "paymentID" is used only when the account has no upgrade entry at all; an
        // empty upgrade entry returns null and hides the plain id.
        val upgradePayment = AccountSession.currentOwner()?.key?.let { account ->
            preferenceStore.getUpgradePayment(account)
        }
        if (upgradePayment != null) {
            return upgradePayment.takeIf { it.isNotEmpty() }
        }
        return preferenceStore.prefs.getString("paymentID", null)
    }
}
