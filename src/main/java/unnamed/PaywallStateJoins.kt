package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import fenbenor.me.MainActivity
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/*
 * PaywallStateHandler's names (another version of the upgrade plate's handling, which UpgradeTariffTimer does in
 * this version) for what MainActivity and the upgrade timer hold: the timer, its plate binding, its preferences and
 * router, the activity's session count, scope and paywall.
 */

/** A change of the user's subscription: premium or not, when it was bought ([purchaseTime], ms) and its plan's length in days. */
class SubscriptionStateChange(val premium: Boolean, val purchaseTime: Long?, val periodDays: Int?) {
    fun isPremium(): Boolean = premium
}

/** Told of each change of the user's subscription. */
fun interface SubscriptionListener {
    fun onSubscriptionChanged(event: SubscriptionStateChange)
}

/** Premium that another account shares with this user: while it is active the handler leaves the plate alone. */
fun MainActivity.subscriptions(): SharedPremium = premiumStatus.sharedPremium.value as SharedPremium

val MainActivity.upgradePlateViewModel: Lazy<UpgradeTariffTimer> get() = lazyOf(upgradeTariffPlateViewModel)

val MainActivity.upgradePlateBinding: ActivityMainBinding? get() = binding

val MainActivity.isFirstLaunch: Boolean get() = isFirstSession

fun MainActivity.settings(): SharedDataStore = sharedData

val MainActivity.activityScope: LifecycleCoroutineScope get() = lifecycleScope

/** The paywall opened directly, as MainActivity opens it on builds whose products need no wait. */
fun MainActivity.showPaywall() = router.openPaywall(null, PaywallPlacement.DEFAULT, RouterCallback(20))

val UpgradeTariffTimer.tariffPreferences: Lazy<SharedDataStore> get() = lazyOf(sharedData)

val UpgradeTariffTimer.navigator: Lazy<StoryNavigator> get() = lazyOf(router)

var UpgradeTariffTimer.plateBinding: ActivityMainBinding?
    get() = binding
    set(value) {
        binding = value
    }

/** The upgrade paywall opened as the timer opens it on its own when the window is due. */
fun StoryNavigator.showUpgradePaywall() {
    activity?.upgradeTariffPlateViewModel?.showUpgradeWindow(EntrySource.AUTO)
}

val ActivityMainBinding.plateContainer: LinearLayout get() = upgradeTariffPlate as LinearLayout

val ActivityMainBinding.rootLayout: View get() = root

/** The analytics events PaywallStateHandler reports; the tree names only this one. */
enum class PlateAnalyticsEvent { PREMIUM_ACTIVATED }

/** PaywallStateHandler's analytics: the tree lost its sender and the event's name, so reaching it throws. */
class PlateAnalytics {
    fun track(event: PlateAnalyticsEvent): Unit = throw UnsupportedOperationException("the sender of $event is lost")
}

fun MainActivity.analytics() = PlateAnalytics()

/** Run on even sessions for a user without premium; the tree lost its body, so starting it throws. */
class PremiumActivationJob(val activity: MainActivity, val event: SubscriptionStateChange) {
    fun start(): Unit = throw UnsupportedOperationException("the premium activation job's body is lost")
}
