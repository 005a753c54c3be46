package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.AccountSession

/**
 * The upgrade timer's last check before its queued paywall opens (DispatchingCallable's kind 2): true only while
 * the same user is signed in, [policy] is still the timer's running window, the window [windowId] is still the
 * stored one, the time is within the last day before [info]'s end, the main screen has focus and nothing blocks it.
 */
@Suppress("UNUSED_PARAMETER")
class PaywallCloseHandler(
    private val timer: UpgradeTariffTimer,
    private val owner: OnboardingOwner?,
    private val policy: WindowCompanion,
    private val info: UpgradeWindowInfo,
    private val windowId: String?,
    variant: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = timer.router.activity ?: return false
        if (AccountSession.currentOwner() != owner || timer.policy !== policy || !timer.timerRunning) return false
        val now = System.currentTimeMillis()
        val endsAt = info.endsAt
        return now < endsAt && now >= endsAt - 86400000L && policy.windowId() == windowId &&
            activity.hasWindowFocus() && !timer.hasBlockingFragments(activity)
    }
}
