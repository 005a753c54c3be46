package unnamed

import fenbenor.me.MainActivity

/**
 * MainActivity's premium listeners. Kind 0 offers a subscription to a user without premium; kind
 * 1 clears the episode paywall gate once premium is active.
 */
class PremiumObserver(val activity: MainActivity, val kind: Int) : PremiumStatusListener {
    override fun onPremiumStatus(isPremium: Boolean) {
        when (kind) {
            0 -> if (!isPremium) {
                activity.showSubscriptionOffer()
            }
            1 -> if (isPremium) {
                activity.episodePaywallGate.reset(PaywallResetReason.PREMIUM_ACTIVATED)
            }
        }
    }
}
