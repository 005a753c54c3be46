/*
 * Runs one of two paywall actions for a SubscriptionPaywallOrAdsFragment, chosen by kind. The
 * purchase check dismisses the fragment once the purchase is confirmed and otherwise calls
 * onPurchaseNotConfirmed. The offers branch shows in-app offers; on the Google store it first
 * waits for them to load if they are not ready yet. An AppError raised there is logged and shown
 * in a snackbar, and then the fragment is dismissed.
 */
package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import fenbenor.me.R
import fenbenor.me.core.AppError

class SubscriptionPaywallCoroutine(
    private val fragment: SubscriptionPaywallOrAdsFragment,
    completion: Continuation<*>?,
    val kind: Int
) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        // kind 0 checks the purchase result; any other kind opens the in-app offers
        when (kind) {
            0 -> {
                // Because of the == true test, a null or false success value counts as not
                // confirmed.
                val outcome = if (ResultExtensions.getSuccessValue(fragment.buyPremium.checkPurchase()) == true) {
                    PurchaseConfirmed
                } else {
                    PurchaseNotConfirmed
                }
                when (outcome) {
                    PurchaseConfirmed -> {
                        // Dismissal is skipped once the fragment's state is saved, since fragment
                        // transactions are no longer allowed then.
                        if (!fragment.isStateSaved) {
                            AppLogger.info(
                                "SubscriptionPaywallOrAdsFragment",
                                "dismiss after successful purchase"
                            )
                            fragment.dismiss()
                        }
                    }

                    PurchaseNotConfirmed -> {
                        fragment.onPurchaseNotConfirmed()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

            }

            else -> try {
                when (AppStoreConfig.store) {
                    AppStore.Google -> {
                        if (fragment.areInappsLoaded()) {
                            fragment.showInapps()
                        } else {
                            // When the offers are not loaded yet, onInappsReady is handed to the
                            // billing controller instead of showing the offers now.
                            fragment.billingController.awaitInapps(fragment::onInappsReady)
                        }
                    }

                    else -> fragment.showInapps()
                }
            } catch (e: AppError) {
                AppLogger.error(
                    "SubscriptionPaywallOrAdsFragment",
                    e.message ?: "no error message",
                    e
                )
                // A host activity and binding are required; either of them being
                // null throws NullPointerException here.
                val message = e.message ?: fragment.getString(R.string.error_something_went_wrong)
                val activity = fragment.mainHost().activity!!
                val binding = activity.binding!!
                val coordinator = binding.coordinatorLayout as CoordinatorLayout
                SnackbarHelper.show(message, coordinator, null)
                // The fragment is closed after the error is shown, again only while its state is
                // unsaved.
                if (!fragment.isStateSaved) {
                    AppLogger.info("SubscriptionPaywallOrAdsFragment", "dismiss")
                    fragment.dismiss()
                }
            }
        }
    }
}
