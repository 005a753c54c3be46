package unnamed

import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellationException

/*
 * SubscriptionPaywallCoroutine's names for what SubscriptionPaywallOrAdsFragment holds: the purchase
 * check when the dialog comes back (kind 0) and the in-app offer once the store's products are
 * loaded (kind 1).
 */

/** Whether the purchase went through: the one kind 0 matches on. */
sealed interface PurchaseCheck

object PurchaseConfirmed : PurchaseCheck

object PurchaseNotConfirmed : PurchaseCheck

/** The value of a successful result, null for a failure. */
object ResultExtensions {
    @JvmStatic
    fun <T> getSuccessValue(result: Result<T>): T? = result.getOrNull()
}

/** The store this build sells through, as the YooKassa settings keep it. */
typealias AppStoreConfig = AppConfig

/** The purchase use case of the dialog. */
val SubscriptionPaywallOrAdsFragment.buyPremium: BuySubscriptionUseCase get() = buySubscriptionUseCase

/** Whether the user is premium now (the premium status read again); a failed read is the failure. */
suspend fun BuySubscriptionUseCase.checkPurchase(): Result<Boolean> =
    try {
        premiumStatusManager.refreshPremiumStatus()
        Result.success(premiumStatusManager.isPremium())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

/** No purchase came back: the paywall stays open for another try. */
fun SubscriptionPaywallOrAdsFragment.onPurchaseNotConfirmed() {
    AppLogger.info("SubscriptionPaywallOrAdsFragment", "purchase not confirmed")
}

/** The billing side of the dialog. */
val SubscriptionPaywallOrAdsFragment.billingController: InAppManager get() = inAppManager

/** Whether the store's products are loaded, so that the offer can show their prices. */
fun SubscriptionPaywallOrAdsFragment.areInappsLoaded(): Boolean = inAppManager.productsReady.value == true

/** The in-app offer: the paywall. */
fun SubscriptionPaywallOrAdsFragment.showInapps() = showPaywall()

fun SubscriptionPaywallOrAdsFragment.onInappsReady() = showInapps()

/** Runs [onReady] once, on the main thread, as soon as the store's products are loaded. */
fun InAppManager.awaitInapps(onReady: () -> Unit) {
    val ready = productsReady
    val observer = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) {
                ready.removeObserver(this)
                onReady()
            }
        }
    }
    ready.observeForever(observer)
}

/** The router the dialog opens screens through. */
fun SubscriptionPaywallOrAdsFragment.mainHost(): Router = router

/** The main screen's root coordinator, which messages are shown over. */
val ActivityMainBinding.coordinatorLayout: android.view.View get() = mainCoordinator
