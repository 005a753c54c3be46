package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow

/*
 * What this version's upgrade paywall (UpgradeTariffPaywallFragment) reads that the tree does not hold.
 */

/** The user's current subscription plan; PremiumStatusManager does not track plans, and where it came from is not in the tree. */
val PremiumStatusManager.subscriptionPlan: StateFlow<SubscriptionPlanRef>
    get() = throw NotImplementedError("lost: the current subscription plan")

/** A subscription plan by its code (7 and 30 are the plans an upgrade is offered for). */
class SubscriptionPlanRef(val planId: Int)

/** The YooKassa checkout's status that the paywall observes (PaywallCallback variant 0); not in the tree. */
val YooKassaViewModel.statusLiveData: LiveData<Any?>
    get() = throw NotImplementedError("lost: the checkout status the upgrade paywall observes")
