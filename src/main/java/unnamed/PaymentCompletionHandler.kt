/*
 * Finishes a payment made outside the app: processPendingPayment reads the stored paymentID,
 * fetches the payment record, tracks purchase analytics, then either closes the payment fragments
 * for a subscription or records a one-time purchase on the story and refreshes the player.
 * onAppForegrounded cancels earlier jobs and launches a new coroutine on the main-dispatcher
 * scope. The paymentID preference is the shared state between runs: it is cleared after processing
 * and on most failures, but kept when attempts are exhausted.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.parse.ParseObject
import org.json.JSONObject
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.AccountSession

class PaymentCompletionHandler(
    val invoiceRepository: SubscriptionPaymentManager,
    val dispatcher: PremiumStatusManager,
    val fragmentHost: StoryRouter,
    val context: Context,
    val preferences: AppPreferences,
) : LifecycleListener {
    /**
     * Fragment transactions launched from this scope run on the main dispatcher.
     */
    val scope = UiHelpers.ensureScopeWithDispatcher(MainDispatcherHolder.dispatcher)

    suspend fun closeYooKassaFragments() {
        // The retry result is cast to Boolean; true sends the timerFinished event before the
        // fragments are closed.
        val timerFinished = StateMachine.instance.retry(3, 500L, ResumableAction(this, null, 5)) as Boolean
        if (timerFinished) {
            NotificationHelper.sendEvent(context, "timerFinished")
        }
        val d = fragmentHost
        val activity = d.activity
        val queue = d.queue
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        val beginTransaction = fragmentManager?.beginTransaction()

        // Queued dialogs are dismissed when there are any; otherwise both tagged fragments are
        // removed in a single transaction.
        if (queue.isNotEmpty()) {
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as androidx.fragment.app.DialogFragment).dismiss()
            }
        } else {
            val parentManager: FragmentManager? =
                activity?.navigator?.currentFragment(true)?.parentFragmentManager
            val innerFragment2: Fragment? = parentManager?.findFragmentByTag("YooKassaFragment")
            if (innerFragment2 != null && beginTransaction != null) {
                beginTransaction.remove(innerFragment2)
            }
            val innerFragment3: Fragment? = parentManager?.findFragmentByTag("MiddleOfEpisodeFragment")
            if (innerFragment3 != null && beginTransaction != null) {
                beginTransaction.remove(innerFragment3)
            }
            // Commits even when nothing was removed; skipped when there is no activity.
            beginTransaction?.commit()
        }
        // The host is reset on both paths.
        d.reset()
    }

    fun showPurchaseResult() {
        val prefs = preferences.preferences
        // Both keys must already be stored, since the non-null assertions throw
        // NullPointerException otherwise.
        val s = prefs.getString("currentStoryIdForSubscriptionKey", null)!!
        val lastPurchaseProductID = prefs.getString("lastPurchaseProductID", null)!!

        val existingStory = CurrentStoryIdProvider.findStory(s)
        // The purchased ids are copied and the last product appended, so [a] becomes [a, b]; a
        // repeated id is appended again.
        val purchasedSeriesIds = existingStory?.purchasedProductIds ?: StoryFilter.empty
        val mutableList = purchasedSeriesIds.toMutableList()
        mutableList.add(lastPurchaseProductID)

        // A story that is not found starts from ImageMeasure.EMPTY.
        val updatedStory = (existingStory ?: ImageMeasure.EMPTY).copy(spent = mutableList)

        val storyJson = JSONObject(CurrentStoryIdProvider.toMap(updatedStory))
        val storyData = MapLookup.mapOfPairs(s to storyJson)

        // The story is saved before any fragment work, so it persists even when there is no video
        // activity.
        AccountSession.saveStories(storyData)

        val videoActivity = fragmentHost.videoActivity ?: return

        val fragmentManager = videoActivity.supportFragmentManager

        // A transaction on a destroyed FragmentManager would throw IllegalStateException, so the
        // method returns here.
        if(fragmentManager.isDestroyed) {
            return
        }

        val beginTransaction = fragmentManager.beginTransaction()
        val fragmentQueue = fragmentManager.findFragmentByTag(FragmentStateHolder::class.java.simpleName)
        if (fragmentQueue != null) {
            beginTransaction.remove(fragmentQueue)
        }

        beginTransaction.commit()
        
        // The player fragment is found by its class's simple name and moved to position 2.
        val player = fragmentManager.findFragmentByTag(VideoSeriesFragment::class.java.simpleName)
        if (player is VideoSeriesFragment) {
            VideoSeriesFragment.updateSeriesPosition(player, 2)
        }
    }

    @OnLifecycle(LifecycleEvent.ON_START)
    fun onAppForegrounded() {
        // Cancelling the children first leaves only the newly launched job running after each
        // foreground.
        CoroutineJobs.cancelChildren(scope.context)
        Coroutines.launch(scope, null, null, SwitchingSuspendLambda(this, null, 14), 3)
    }

    @Throws(YooKassaException::class)
    suspend fun processPendingPayment() {
        try {
            val paymentId = preferences.preferences.getString("paymentID", null)
            if (paymentId != null) {
                // Defaults to 0 when not stored; only the subscription event uses it.
                val rDuration = preferences.preferences.getInt("subscriptionDuration", 0)
                // A null record skips analytics and routing, but paymentID is still cleared below.
                val obj: ParseObject? =
                    invoiceRepository.fetchSubscriptionPlans(paymentId, 0, 10) as ParseObject?
                if (obj != null) {
                    val hasSubscription = obj.has("subscription")
                    // Missing or non-map transaction data skips analytics while routing still
                    // happens.
                    val td = obj.get("transactionData") as? Map<*, *>
                    if (td != null) {
                        // If amount is missing, price and currency become the string "null",
                        // because toString on a null value returns it.
                        val ram = td["amount"] as? Map<*, *>
                        val subType = if (hasSubscription) SubscriptionType.SUBSCRIPTION else SubscriptionType.IN_APP
                        AnalyticsTracker.track(
                            PurchaseEvent(
                                productId = preferences.preferences.getString("lastPurchaseProductID", null),
                                price = ram?.get("value").toString(),
                                priceCurrencyCode = ram?.get("currency").toString(),
                                storeCountry = preferences.storeCountry(),
                                translactionId = paymentId,
                                subscriptionId = (obj.get("subscription") as? ParseObject)?.objectId,
                                episodeName = preferences.preferences.getString("currenrStoryNameKey", null),
                                episodeId = preferences.preferences.getString("currentStoryIdForSubscriptionKey", null),
                                contentType = preferences.preferences.getString("contentTypeKey", null),
                                subscriptionType = subType.code
                            )
                        )

                        // Subscription purchases log both the purchase event and the subscription
                        // event.
                        if (hasSubscription) {
                            AnalyticsTracker.track(
                                SubscriptionPurchaseEvent(
                                    preferences.preferences.getString("lastPurchaseProductID", null),
                                    ram?.get("value").toString(),
                                    ram?.get("currency").toString(),
                                    preferences.storeCountry(),
                                    paymentId,
                                    (obj.get("subscription") as? ParseObject)?.objectId,
                                    preferences.preferences.getString("currenrStoryNameKey", null),
                                    preferences.preferences.getString("currentStoryIdForSubscriptionKey", null),
                                    preferences.preferences.getString("contentTypeKey", null),
                                    rDuration
                                )
                            )
                        }
                    }

                    // The presence of a subscription field on the record chooses between closing
                    // the fragments and showing the purchase.
                    if (hasSubscription) {
                        closeYooKassaFragments()
                    } else {
                        showPurchaseResult()
                    }
                }
                // Clearing paymentID stops the same payment from being processed on the next
                // foreground.
                preferences.preferences.edit().apply {
                    putString("paymentID", null)
                    apply()
                }
            }
        } catch (err: YooKassaException) {
            AnalyticsTracker.track(
                PurchaseFailedEvent(
                    preferences.preferences.getString("lastPurchaseProductID", null) ?: "",
                    "",
                    err.message ?: ""
                )
            )

            // Exhausted attempts keep paymentID so a later run can retry; other errors clear it;
            // both rethrow after the failure event.
            if (err.message != "ProcessInvoiceAttemptsExhausted") {
                CommonUtils.putString("paymentID", preferences.preferences, null)
                throw err
            }

            throw err
        }
    }
}
